/*
 * Implements a three-way function dispatching on a fixed `kind`, like `ActionFunction`. Kind 0 is
 * the mapper used by `ActionFunction` kind 0: it builds an eligible-campaigns request from the
 * app's project and application ids, the seen impressions, device signals and installation
 * credentials, then calls the service over gRPC, blocking with a 30-second deadline. The
 * response's expiration is then normalized against the client clock. Kind 1 finds the market pair
 * matching two symbols. Every other kind forwards a cash-withdrawal request to the funding API.
 */
package app.inappmessaging;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.ralrotec.data.network.data.MarketPair;
import com.ralrotec.data.network.data.WithdrawCashRequest;
import com.ralrotec.ui.currency.main.domain.CurrencyNotFoundException;

import checks.Checks;
import firebase.FirebaseAppHandle;
import funding.ApiFundingHolder;
import kotlinsupport.RuntimeChecks;
import logging.HeadlessLogUtil;
import protolite.ProtoMarshallers;
import rpc.RpcChannel;
import rpc.RpcDeadline;
import rxfunctions.Function2;
import sdkserving.EligibleCampaignsRequest;
import sdkserving.EligibleCampaignsResponse;
import sdkserving.RequestingApp;
import sdkserving.SdkServingGrpc;
import sdkserving.SeenCampaign;
import sdkserving.SeenCampaignList;
import security.ProviderInstallation;
import signals.DeviceSignals;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class SwitchingFunction implements Function2 {

  public final int kind;
  public final Object receiver;
  public final Object argument;

  public SwitchingFunction(Object receiver, Object argument, int kind) {
    this.kind = kind;
    this.receiver = receiver;
    this.argument = argument;
  }

  @Override
  public final Object apply(Object o) {
    switch (kind) {
      case 0:
        {
          InAppMessagingCore core = (InAppMessagingCore) receiver;
          SeenCampaignList impressions = (SeenCampaignList) argument;
          // The installation value that passed the filter in `ActionFunction` kind 0. It supplies
          // the id and token placed in the requesting-app message.
          InstallationDetails installation = (InstallationDetails) o;
          CampaignApiClient apiClient = core.apiClient;
          Objects.requireNonNull(apiClient);
          HeadlessLogUtil.logHeadlessInfo("Fetching campaigns from service.");
          SecurityProviderSetup providerSetup = apiClient.providerSetup;
          Objects.requireNonNull(providerSetup);
          // Both Play services failures are printed and the fetch then continues without a
          // security-provider install.
          try {
            ProviderInstallation.installIfNeeded(providerSetup.context);
          } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException ex) {
            ex.printStackTrace();
          }
          GrpcClient grpcClient = apiClient.grpcClientProvider.get();
          GeneratedMessageLite.Builder requestBuilder = EligibleCampaignsRequest.newBuilder();
          FirebaseAppHandle firebaseApp = apiClient.firebaseApp;
          firebaseApp.checkNotDeleted();
          // The Firebase sender id is sent as the project number. `checkNotDeleted` runs first so
          // the options are read only from an app handle that passes that check.
          String projectNumber = firebaseApp.options.senderId;
          // Every setter on a lite builder is preceded by `copyOnWrite`, so the builder's
          // `instance` is prepared for mutation before a field is set.
          requestBuilder.copyOnWrite();
          EligibleCampaignsRequest.setProjectNumber((EligibleCampaignsRequest) requestBuilder.instance, projectNumber);
          // An empty impressions list adds no seen campaigns and the request is still sent.
          List<SeenCampaign> seenCampaigns = impressions.getImpressionsList();
          requestBuilder.copyOnWrite();
          EligibleCampaignsRequest.addAllSeenCampaigns((EligibleCampaignsRequest) requestBuilder.instance, seenCampaigns);
          GeneratedMessageLite.Builder signalsBuilder = DeviceSignals.newBuilder();
          String platformVersion = String.valueOf(Build.VERSION.SDK_INT);
          signalsBuilder.copyOnWrite();
          DeviceSignals.setPlatformVersion((DeviceSignals) signalsBuilder.instance, platformVersion);
          // `Locale.toString` gives a form such as `en_US`, and the time zone below is an id such
          // as `America/New_York`.
          String languageCode = Locale.getDefault().toString();
          signalsBuilder.copyOnWrite();
          DeviceSignals.setLanguageCode((DeviceSignals) signalsBuilder.instance, languageCode);
          String timeZoneId = TimeZone.getDefault().getID();
          signalsBuilder.copyOnWrite();
          DeviceSignals.setTimeZone((DeviceSignals) signalsBuilder.instance, timeZoneId);
          // Stays null when the package lookup throws. `TextUtils.isEmpty` is true for both null
          // and `""`, so in either case the app version field is simply never set.
          String versionName = null;
          try {
            versionName = apiClient.application.getPackageManager()
                .getPackageInfo(apiClient.application.getPackageName(), 0).versionName;
          } catch (PackageManager.NameNotFoundException ex) {
            Log.e("FIAM.Headless", "Error finding versionName : " + ex.getMessage());
          }
          if (!TextUtils.isEmpty(versionName)) {
            signalsBuilder.copyOnWrite();
            DeviceSignals.setAppVersion((DeviceSignals) signalsBuilder.instance, versionName);
          }
          DeviceSignals deviceSignals = (DeviceSignals) signalsBuilder.build();
          requestBuilder.copyOnWrite();
          EligibleCampaignsRequest.setClientSignals((EligibleCampaignsRequest) requestBuilder.instance, deviceSignals);
          GeneratedMessageLite.Builder appBuilder = RequestingApp.newBuilder();
          FirebaseAppHandle firebaseApp1 = apiClient.firebaseApp;
          firebaseApp1.checkNotDeleted();
          String applicationId = firebaseApp1.options.applicationId;
          appBuilder.copyOnWrite();
          RequestingApp.setApplicationId((RequestingApp) appBuilder.instance, applicationId);
          String installationId = installation.getInstallationId();
          appBuilder.copyOnWrite();
          RequestingApp.setInstallationId((RequestingApp) appBuilder.instance, installationId);
          String installationToken = installation.getTokenResult().getToken();
          appBuilder.copyOnWrite();
          RequestingApp.setInstallationToken((RequestingApp) appBuilder.instance, installationToken);
          RequestingApp requestingApp = (RequestingApp) appBuilder.build();
          requestBuilder.copyOnWrite();
          EligibleCampaignsRequest.setClientApp((EligibleCampaignsRequest) requestBuilder.instance, requestingApp);
          EligibleCampaignsRequest request = (EligibleCampaignsRequest) requestBuilder.build();
          AbstractStub stub = grpcClient.stub;
          TimeUnit unit = TimeUnit.MILLISECONDS;
          RpcChannel channel = stub.channel;
          CallOptions callOptions = stub.callOptions;
          Objects.requireNonNull(callOptions);
          RpcDeadline.Ticker ticker = RpcDeadline.SYSTEM_TICKER;
          Objects.requireNonNull(unit, "units");
          // 30000 ms becomes 30,000,000,000 ns, giving a deadline 30 seconds after this point as
          // measured by the system ticker.
          RpcDeadline deadline = new RpcDeadline(ticker, unit.toNanos(30000L), true);
          // The deadline is set on the new `CallOptions` instance, and `stub.callOptions` is not
          // assigned.
          CallOptions options = new CallOptions(callOptions);
          options.deadline = deadline;
          Checks.checkNotNull(channel, "channel");
          // Lazily builds the method descriptor once, with double-checked locking. The second read
          // inside the class lock stops two first callers from each building and storing one.
          MethodDescriptor method = SdkServingGrpc.fetchEligibleCampaignsMethod;
          if (method == null) {
            synchronized (SdkServingGrpc.class) {
              method = SdkServingGrpc.fetchEligibleCampaignsMethod;
              if (method == null) {
                MethodDescriptor.MethodType type = MethodDescriptor.MethodType.UNARY;
                String fullMethodName = MethodDescriptor.generateFullMethodName(
                    "google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                    "FetchEligibleCampaigns");
                EligibleCampaignsRequest defaultRequest = EligibleCampaignsRequest.getDefaultInstance();
                ExtensionRegistryLite registry = ProtoMarshallers.extensionRegistry;
                ProtoMarshallers.MessageMarshaller requestMarshaller = new ProtoMarshallers.MessageMarshaller<>(defaultRequest);
                EligibleCampaignsResponse defaultResponse = EligibleCampaignsResponse.getDefaultInstance();
                ProtoMarshallers.MessageMarshaller responseMarshaller = new ProtoMarshallers.MessageMarshaller<>(defaultResponse);
                // A unary method whose request and response marshallers are built from each
                // message type's default instance.
                method = new MethodDescriptor<>(type, fullMethodName, requestMarshaller, responseMarshaller, null, false, false, true, null);
                SdkServingGrpc.fetchEligibleCampaignsMethod = method;
              }
            }
          }
          // Blocks the calling thread until the response arrives or the call fails. A failure is
          // thrown out of `apply`, where `ActionFunction`'s `doOnError` logs it.
          EligibleCampaignsResponse response = (EligibleCampaignsResponse) ClientCalls.blockingUnaryCall(channel, method, options, request);
          // Keep the expiration only if it lies between one minute and three days from now;
          // otherwise the response is re-stamped to expire one day from now.
          long expiration = response.getExpirationMillis();
          long now = apiClient.clock.now();
          // The clock is read fresh for each bound. With a clock value of 1,000,000 ms, the valid
          // window is 1,060,000 to 260,200,000. An expiration of 1,030,000, or an unset 0, falls
          // below that window and is re-stamped.
          if (expiration >= TimeUnit.MINUTES.toMillis(1L) + now) {
            long expiration1 = response.getExpirationMillis();
            long now1 = apiClient.clock.now();
            if (expiration1 <= TimeUnit.DAYS.toMillis(3L) + now1) {
              return response;
            }
          }
          // Rebuilt from the original response, so its other contents stay and only the expiration
          // is replaced. In the example above the new value is about 87,400,000, a fresh clock
          // reading plus 86,400,000.
          GeneratedMessageLite.Builder responseBuilder = (EligibleCampaignsResponse.Builder) response.toBuilder();
          long now2 = apiClient.clock.now();
          long expiresAt = TimeUnit.DAYS.toMillis(1L) + now2;
          responseBuilder.copyOnWrite();
          EligibleCampaignsResponse.setExpirationMillis((EligibleCampaignsResponse) responseBuilder.instance, expiresAt);
          response = (EligibleCampaignsResponse) responseBuilder.build();
          return response;
        }
      case 1:
        {
          String symbol = (String) receiver;
          String quoteSymbol = (String) argument;
          // `o` is a list of market pairs, cast to `Iterable` for the search below.
          Iterable pairs = (List) o;
          RuntimeChecks.checkParameterIsNotNull(symbol, "$symbol");
          RuntimeChecks.checkParameterIsNotNull(quoteSymbol, "$quoteSymbol");
          RuntimeChecks.checkParameterIsNotNull(pairs, "pair");
          Object found = null;
          for (Object candidate : pairs) {
            // The symbols are joined with a slash, so `BTC` and `USD` look for `BTC/USD`. The
            // first matching pair in list order wins.
            if (RuntimeChecks.areEqual(((MarketPair) candidate).getPairSymbol(), symbol + "/" + quoteSymbol)) {
              found = candidate;
              break;
            }
          }
          MarketPair pair = (MarketPair) found;
          // An empty list or a list with no matching symbol ends in `CurrencyNotFoundException`
          // instead of returning null.
          if (pair == null) {
            throw new CurrencyNotFoundException();
          }
          return pair;
        }
      default:
        {
          // Reached for every `kind` other than 0 and 1.
          ApiFundingHolder holder = (ApiFundingHolder) receiver;
          String accountId = (String) argument;
          WithdrawCashRequest request = (WithdrawCashRequest) o;
          RuntimeChecks.checkParameterIsNotNull(holder, "this$0");
          RuntimeChecks.checkParameterIsNotNull(accountId, "$accountId");
          RuntimeChecks.checkParameterIsNotNull(request, "request");
          // Returns the API call's result unchanged. The account id is captured and the withdrawal
          // request comes from `apply`'s input.
          return holder.getApi().withdrawCash(accountId, request);
        }
    }
  }
}
