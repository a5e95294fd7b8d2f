/*
 * Presents data for a QA screen: the current server URLs, the stored debit registration and card
 * status, and the time override. g() reads all of this and pushes it to the view state.
 * setDebitStatus() rebuilds a registration state from two names and stores it.
 * showOverriddenTime() formats the override in the system time zone, or shows a placeholder when
 * there is none.
 */
package app.zalnotor;

import com.ralrotec.data.network.data.debit.DebitCardStatus;
import com.ralrotec.data.network.data.debit.DebitRegistrationStatus;
import com.ralrotec.ui.base.BasePresenter;

import app.navigation.RouterFactory;
import app.settings.ServerUrls;
import debitcard.DebitCardService;
import debitcard.DebitRegistrationState;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.ZoneId;

import kotlinx.datetime.DateTimeArithmeticException;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ZalnoTorPresenter extends BasePresenter<ZalnoTorView> {
    public final ServerUrls debitInfo;
    public final DebitCardService debitStatusRepository;

    public ZalnoTorPresenter(RouterFactory routerFactory, ServerUrls debitInfo, DebitCardService debitStatusRepository) {
        super(routerFactory, null,2);
        this.debitInfo = debitInfo;
        this.debitStatusRepository = debitStatusRepository;
    }

    @Override
    public void g() {
        DebitRegistrationState status;
        status = this.debitStatusRepository.getRegistrationState();
        String baseUrl = this.debitInfo.baseUrl;
        String socketUrl = this.debitInfo.socketUrl;
        String debitRegStatus = null;
        // A null state, or a state without a registration status, leaves debitRegStatus null.
        if (status != null) {
            DebitRegistrationStatus registrationStatus = status.getRegistrationStatus();
            if (registrationStatus != null){
               debitRegStatus = registrationStatus.name();
            }
        }


        String cardStatus = null;

        // Only a Registered state is inspected for a card status; for any other state cardStatus
        // stays null and is sent as null.
        if (status instanceof DebitRegistrationState.Registered) {
            DebitRegistrationState.Registered registered = (DebitRegistrationState.Registered) status;
            if (registered != null) {
                DebitCardStatus debitCardStatus = registered.debitCardStatus;
                if (debitCardStatus != null) {
                    cardStatus = debitCardStatus.name();
                }
            }
        }

        getViewState().showDebitCardStatus(baseUrl, socketUrl, debitRegStatus, cardStatus);
        // After the status, the time override is shown using the current value of OVERRIDDEN_TIME.
        showOverriddenTime(app.debug.OverriddenTimeKt.getOVERRIDDEN_TIME());
    }

    public final void setDebitStatus(String str, String str2) {
        // The card status name is parsed before the switch, so str2 must name a DebitCardStatus
        // constant even when str picks a state that ignores it; an unknown name makes valueOf
        // throw IllegalArgumentException.
        DebitCardStatus dcs= DebitCardStatus.valueOf(str2);
        DebitRegistrationState status;
        // Example: ("BETA_REGISTRATION_COMPLETE", a card name) gives Registered with that card
        // status; any name not listed stores null.
        switch (str) {
            case "BETA_REGISTRATION_READY":
                status=new DebitRegistrationState.CardRegistration(DebitRegistrationStatus.BETA_REGISTRATION_READY);
                break;
            case "PRE_REGISTRATION_COMPLETE":
                status=DebitRegistrationState.PreRegistrationComplete.INSTANCE;
                break;
            case "PRE_REGISTRATION_READY":
                status=DebitRegistrationState.PreRegistrationReady.INSTANCE;
                break;
            case "REGISTRATION_COMPLETE":
                status=new DebitRegistrationState.Registered(dcs,DebitRegistrationStatus.REGISTRATION_COMPLETE);
                break;
            case "REGISTRATION_READY":
                status=new DebitRegistrationState.CardRegistration(DebitRegistrationStatus.REGISTRATION_READY);
                break;
            case "BETA_REGISTRATION_COMPLETE":
                status=new DebitRegistrationState.Registered(dcs,DebitRegistrationStatus.BETA_REGISTRATION_COMPLETE);
                break;
            default:
                status= null;
        }
        this.debitStatusRepository.setRegistrationState(status);
    }

    /** The QA page's time override changed: it is shown again. */
    public final void onOverriddenTimeChanged(Long overriddenTime) {
        showOverriddenTime(overriddenTime);
    }

    public final void showOverriddenTime(Long l) {
        Unit result;
        // A null override takes the placeholder path below; result stays null only in that case.
        if (l == null) {
            result=null;
        } else {
            long longValue = l.longValue();

            p30.b_2 dateTime;
            p30.a_2 instant = p30.a_2.a_3.a(p30.a_2.b, longValue, 0L, 2);

            p30.c_2.a_2 timeZoneCompanion = p30.c_2.b;
            // The override is rendered in the device's default time zone, so the same value reads
            // differently on devices set to different zones.
            ZoneId id = ZoneId.systemDefault();
            p30.c_2 timeZone = new p30.c_2(id);

            Intrinsics.checkNotNullParameter(instant, "<this>");
            try {
                dateTime = new p30.b_2(LocalDateTime.ofInstant(instant.a, timeZone.a));
            } catch (DateTimeException e) {
                throw new DateTimeArithmeticException(e);
            }
            String text = dateTime.a.toString();
            Intrinsics.checkNotNullExpressionValue(text, "Instant.fromEpochSeconds…ocalDateTime().toString()");
            getViewState().showOverriddenTime(text);
            result = Unit.INSTANCE;
        }
        if (result == null) {
            getViewState().showOverriddenTime("Not Overridden");
            return;
        }
    }

}
