/*
 * One adapter type serves several unrelated roles, chosen by what the constructor stores in
 * delegate: a set, a map, a regex cache, a location request, a log router, an app set ID client or
 * a reflectively created AutoFocusListener. Each method casts delegate to the type it needs, so a
 * method may only be called on an instance built with that type, or it throws ClassCastException.
 */
package app.libversion;

import android.content.res.TypedArray;
import android.location.Location;
import android.os.RemoteException;

import app.camera.view.AutoFocusListener;

import appset.AppSetIdClient;

import com.google.android.gms.common.api.ApiException;

import features.Unit2;

import io.michaelrocks.libphonenumber.android.Phonemetadata$PhoneNumberDesc;
import io.michaelrocks.libphonenumber.android.internal.RegexCache;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

import location.LocationClient;
import location.LocationFeatures;

import locationapi.LocationService;
import locationapi.LocationServiceClient;
import locationapi.ServiceBinding;

import measurement.LogChannel;
import measurement.LogRouter;

import remote.RemoteOperation;

import tasks.Task;
import tasks.TaskContinuation;
import tasks.TaskSource;
import tasks.Tasks;

public class ServiceAdapter implements RemoteOperation, TaskContinuation {
    public static volatile ServiceAdapter instance = null;
    // Wrapped object; its type depends on the constructor that created this adapter.
    public Object delegate;

    /**
     * Kind 1 stores a ConcurrentHashMap, kind 6 a RegexCache sized 100, and every other value an
     * empty HashSet, which getUnmodifiableSet and LibraryVersionSummary rely on.
     */
    public ServiceAdapter(int kind) {
        if (kind != 1) {
            if (kind != 6) {
                this.delegate = new HashSet();
            } else {
                this.delegate = new RegexCache(100);
            }
        } else {
            this.delegate = new ConcurrentHashMap();
        }
    }

    public ServiceAdapter(Object obj) {
        this.delegate = obj;
    }

    @Override
    public void invoke(Object target, Object result) throws RemoteException {
        Location location;
        com.google.android.gms.common.api.b_2 request = (LocationClient) this.delegate;
        LocationServiceClient client = (LocationServiceClient) target;
        TaskSource taskSource = (TaskSource) result;
        String featureId = request.b;
        // The request's feature id b is passed to the service only when the client advertises
        // LAST_LOCATION; both branches check the connection before using the service, and the
        // resulting location completes the task source.
        if (Unit2.contains(client.getAvailableFeatures(), LocationFeatures.LAST_LOCATION)) {
            ServiceBinding binding = client.binding;
            binding.connection.client.checkConnected();
            location = ((LocationService) binding.connection.getService()).getLastLocation(featureId);
        } else {
            ServiceBinding binding = client.binding;
            binding.connection.client.checkConnected();
            location = ((LocationService) binding.connection.getService()).getLastLocation();
        }
        taskSource.task.setResult(location);
    }

    public Set getUnmodifiableSet() {
        Set cache = (Set) this.delegate;
        // Collections.unmodifiableSet returns a read-only view, so later changes to the delegate
        // set stay visible through the returned set.
        synchronized (cache) {
            cache = Collections.unmodifiableSet((Set) this.delegate);
        }
        return cache;
    }

    public ServiceAdapter(TypedArray typedArray) {
        this.delegate = null;
        // Index 2 of the attributes names the listener class; if it is absent or cannot be
        // instantiated or cast, delegate stays null.
        String className = typedArray.getString(2);
        if (className != null) {
            try {
                this.delegate = (AutoFocusListener) Class.forName(className).newInstance();
            } catch (Exception e) {
            }
        }
    }

    public boolean matchesDescription(CharSequence number, Phonemetadata$PhoneNumberDesc desc, boolean allowPrefixMatch) {
        String pattern = desc.b();
        // An empty pattern never matches. Otherwise the number must match from its start; a full
        // match returns true and a match of only a leading part returns allowPrefixMatch.
        if (pattern.length() == 0) {
            return false;
        }
        Matcher matcher = ((RegexCache) this.delegate).a(pattern).matcher(number);
        if (!matcher.lookingAt()) {
            return false;
        }
        if (!matcher.matches()) {
            return allowPrefixMatch;
        }
        return true;
    }

    public void logMessage(int level, String message, List args, boolean service, boolean external) {
        LogChannel channel;
        // Levels map as 1 error, 2 warning, 4 info, 5 verbose and any other level debug; for
        // warning and verbose, service picks the service channel, otherwise external false picks
        // the internal channel and true the plain one.
        int index = level - 1;
        if (index == 0) {
            channel = ((LogRouter) this.delegate).host.logs().error;
        } else if (index == 1) {
            if (service) {
                channel = ((LogRouter) this.delegate).host.logs().serviceWarning;
            } else if (!external) {
                channel = ((LogRouter) this.delegate).host.logs().internalWarning;
            } else {
                channel = ((LogRouter) this.delegate).host.logs().warning;
            }
        } else if (index != 3) {
            if (index != 4) {
                channel = ((LogRouter) this.delegate).host.logs().debug;
            } else if (service) {
                channel = ((LogRouter) this.delegate).host.logs().serviceVerbose;
            } else if (!external) {
                channel = ((LogRouter) this.delegate).host.logs().internalVerbose;
            } else {
                channel = ((LogRouter) this.delegate).host.logs().verbose;
            }
        } else {
            channel = ((LogRouter) this.delegate).host.logs().info;
        }
        // Only one to three arguments are forwarded; with none or more than three the message is
        // logged alone.
        int size = args.size();
        if (size == 1) {
            channel.log(message, args.get(0));
        } else if (size == 2) {
            channel.log(message, args.get(0), args.get(1));
        } else if (size == 3) {
            channel.log(message, args.get(0), args.get(1), args.get(2));
        } else {
            channel.log(message);
        }
    }

    @Override
    public Object then(Task task) {
        AppSetIdClient client = (AppSetIdClient) this.delegate;
        // Only a task that is neither successful nor canceled and failed with an ApiException is
        // remapped; any other task is returned unchanged.
        if (!(task.isSuccessful() || task.isCanceled() || !(task.getException() instanceof ApiException))) {
            int statusCode = ((ApiException) task.getException()).mStatus.b;
            // These four status codes retry through the client's fallback, 43000 and 15 become
            // failed tasks with fixed messages, and other codes keep the original failure.
            if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                task = client.fallback.fetch();
            } else if (statusCode == 43000) {
                task = Tasks.fromException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
            } else if (statusCode == 15) {
                task = Tasks.fromException(new Exception("The operation to get app set ID timed out. Please try again later."));
            }
        }
        return task;
    }
}
