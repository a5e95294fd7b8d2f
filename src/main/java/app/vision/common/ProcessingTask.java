/*
 * A Runnable that holds three untyped slots and a selector, what, and in run casts the slots to
 * the types that selector expects. Cases 0 and 1 fill a second builder from the logger's fields,
 * the system language tags and two version strings, set the event type on the event builder, and
 * pass the built event to logger.c.a. Case 2 prepares the measurement manager and then calls
 * clearProperty or setProperty, depending on the parcelable's contents. Every other value of what
 * runs an event through optional renaming and EES evaluation before it reaches processEvent,
 * together with any events the evaluator created. Each constructor fills the slots in the order
 * that its cases read them.
 */
package app.vision.common;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.internal.mlkit_vision_common.zzag;
import com.google.android.gms.internal.mlkit_vision_face.i2_2;
import com.google.android.gms.internal.mlkit_vision_face.zzbw;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import eval.EvalEvent;
import eval.EvaluationState;
import eval.EventEvaluator;
import events.EventNameMapper;
import locales.ConfigurationLocales;
import locales.LocaleListWrapper;
import measurement.Cell;
import measurement.Defaults;
import measurement.EventUtils;
import measurement.MeasurementConfig;
import measurement.MeasurementManager;
import measurement.MeasurementService;
import measurement.MetadataStore;
import versioning.VersionLookup;

/** Runnable that performs one of several tasks, selected by {@code what}. */
public final class ProcessingTask implements Runnable {

  /**
   * Read as the logger in cases 0 and 1, as a zzab in case 2 and as a zzat event otherwise.
   */
  public final Object first;
  /**
   * Read as the event builder in cases 0 and 1 and as the zzp metadata otherwise.
   */
  public final Object second;
  /**
   * Read as the event type (zzag or zzbw) in cases 0 and 1 and as the MeasurementService
   * otherwise.
   */
  public final Object third;

  /** 工人职责的标识符。 */
  public final int what;

  /**
   * Here third comes in as an Enum, which cases 0 and 1 cast to zzag or zzbw, so this constructor
   * pairs with those two values of what.
   */
  public ProcessingTask(Object first, Object second, Enum third, int what) {
    this.what = what;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /** 执行此 {@link Runnable} 中的方法. */
  @Override
  public void run() {
    // Any value other than 0, 1 or 2, negative ones included, falls through to the default branch.
    switch (what) {
      case 0: {
        com.google.android.gms.internal.mlkit_vision_common.j_2 logger = (com.google.android.gms.internal.mlkit_vision_common.j_2) first;
        com.google.android.gms.internal.mlkit_vision_common.m0.a_2 eventBuilder = (com.google.android.gms.internal.mlkit_vision_common.m0.a_2) second;
        zzag eventType = (zzag) third;

        Objects.requireNonNull(logger);
        // An empty code is turned into "NA", so the stored code is never empty; "NA" itself is
        // left as it is.
        String code = ((com.google.android.gms.internal.mlkit_vision_common.m0) eventBuilder.b).l().l();
        if ("NA".equals(code) || "".equals(code)) {
          code = "NA";
        }
        com.google.android.gms.internal.mlkit_vision_common.p1_2.a_2 infoBuilder = com.google.android.gms.internal.mlkit_vision_common.p1_2.p();
        // Each setter on infoBuilder.b is preceded by the same check of c, the call to d() and the
        // clearing of c; keep that guard in front of any setter you add.
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_common.p1_2.o((com.google.android.gms.internal.mlkit_vision_common.p1_2) infoBuilder.b, logger.a);
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_common.p1_2.r((com.google.android.gms.internal.mlkit_vision_common.p1_2) infoBuilder.b, logger.b);
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_common.p1_2.v((com.google.android.gms.internal.mlkit_vision_common.p1_2) infoBuilder.b, code);
        // Language tags of the system locales, computed once.
        List<String> languages;
        // Builds the shared language-tag list while holding the j_2 class lock, so concurrent
        // tasks fill it at most once and later runs reuse it; for example, system locales en-US
        // and fr-FR give ["en-US", "fr-FR"]. Once it is set, this code does not rebuild the list,
        // even if the system locales change later.
        synchronized (com.google.android.gms.internal.mlkit_vision_common.j_2.class) {
          languages = com.google.android.gms.internal.mlkit_vision_common.j_2.h;
          if (languages == null) {
            LocaleListWrapper locales = ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
            com.google.android.gms.internal.mlkit_vision_common.j_2.h = new ArrayList<>(locales.size());
            for (int i = 0; i < locales.size(); i++) {
              Locale locale = locales.get(i);
              com.google.android.gms.internal.mlkit_vision_common.j_2.h.add(locale.toLanguageTag());
            }
            languages = com.google.android.gms.internal.mlkit_vision_common.j_2.h;
          }
        }
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_common.p1_2.n((com.google.android.gms.internal.mlkit_vision_common.p1_2) infoBuilder.b, languages);
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_common.p1_2.q((com.google.android.gms.internal.mlkit_vision_common.p1_2) infoBuilder.b);
        // Uses logger.e's value when q() is true, and otherwise falls back to VersionLookup for
        // "vision-common".
        String libraryVersion = logger.e.q() ? (String) logger.e.m() : VersionLookup.instance.versionOf("vision-common");
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_common.p1_2.t((com.google.android.gms.internal.mlkit_vision_common.p1_2) infoBuilder.b, libraryVersion);
        // Uses logger.f's value when q() is true, and otherwise logger.d.a().
        String appVersion = logger.f.q() ? (String) logger.f.m() : logger.d.a();
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_common.p1_2.w((com.google.android.gms.internal.mlkit_vision_common.p1_2) infoBuilder.b, appVersion);
        // The event builder keeps the same guard before the event type is set on it.
        if (eventBuilder.c) {
          eventBuilder.d();
          eventBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_common.m0.m((com.google.android.gms.internal.mlkit_vision_common.m0) eventBuilder.b, eventType);
        eventBuilder.g(infoBuilder);
        logger.c.a((com.google.android.gms.internal.mlkit_vision_common.m0) eventBuilder.f());
        break;
      }
      // Same steps as case 0, but with the i2_2 logger and the m_2 and q0_2 builders, a separate
      // cached list in i2_2.i, and "face-detection" as the fallback library name.
      case 1: {
        i2_2 logger = (i2_2) first;
        com.google.android.gms.internal.mlkit_vision_face.m_2.a_2 eventBuilder = (com.google.android.gms.internal.mlkit_vision_face.m_2.a_2) second;
        zzbw eventType = (zzbw) third;

        Objects.requireNonNull(logger);
        String code = ((com.google.android.gms.internal.mlkit_vision_face.m_2) eventBuilder.b).k().k();
        if ("NA".equals(code) || "".equals(code)) {
          code = "NA";
        }
        com.google.android.gms.internal.mlkit_vision_face.q0_2.a_2 infoBuilder = com.google.android.gms.internal.mlkit_vision_face.q0_2.o();
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_face.q0_2.n((com.google.android.gms.internal.mlkit_vision_face.q0_2) infoBuilder.b, logger.a);
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_face.q0_2.q((com.google.android.gms.internal.mlkit_vision_face.q0_2) infoBuilder.b, logger.b);
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_face.q0_2.u((com.google.android.gms.internal.mlkit_vision_face.q0_2) infoBuilder.b, code);
        // Language tags of the system locales, computed once.
        List<String> languages;
        // Uses its own lock and cache, so this list is built independently of the one in case 0.
        synchronized (i2_2.class) {
          languages = i2_2.i;
          if (languages == null) {
            LocaleListWrapper locales = ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
            i2_2.i = new ArrayList<>(locales.size());
            for (int i = 0; i < locales.size(); i++) {
              Locale locale = locales.get(i);
              i2_2.i.add(locale.toLanguageTag());
            }
            languages = i2_2.i;
          }
        }
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_face.q0_2.m((com.google.android.gms.internal.mlkit_vision_face.q0_2) infoBuilder.b, languages);
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_face.q0_2.p((com.google.android.gms.internal.mlkit_vision_face.q0_2) infoBuilder.b);
        String libraryVersion = logger.e.q() ? (String) logger.e.m() : VersionLookup.instance.versionOf("face-detection");
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_face.q0_2.s((com.google.android.gms.internal.mlkit_vision_face.q0_2) infoBuilder.b, libraryVersion);
        String appVersion = logger.f.q() ? (String) logger.f.m() : logger.d.a();
        if (infoBuilder.c) {
          infoBuilder.d();
          infoBuilder.c = false;
        }
        com.google.android.gms.internal.mlkit_vision_face.q0_2.v((com.google.android.gms.internal.mlkit_vision_face.q0_2) infoBuilder.b, appVersion);
        if (eventBuilder.c) {
          eventBuilder.d();
          eventBuilder.c = false;
        }

        com.google.android.gms.internal.mlkit_vision_face.m_2.o((com.google.android.gms.internal.mlkit_vision_face.m_2) eventBuilder.b, eventType);
        eventBuilder.g(infoBuilder);
        logger.c.a((com.google.android.gms.internal.mlkit_vision_face.m_2) eventBuilder.f());
        break;
      }
      // Case 2 expects first as a zzab, second as its zzp and third as the MeasurementService,
      // matching the second constructor; prepare runs before either branch.
      case 2:
        ((MeasurementService) third).manager.prepare();
        // When first.c.i1() returns null, the manager calls clearProperty; otherwise it calls
        // setProperty with the same two arguments.
        if (((zzab) first).c.i1() ==
            null) {
          ((MeasurementService) third).manager.clearProperty((zzab) first, (zzp) second);
        } else {
          ((MeasurementService) third).manager.setProperty((zzab) first, (zzp) second);
        }
        break;
      default: {
        // Every other value of what expects first as a zzat and third as the service, as the
        // second constructor supplies them; event may be replaced by a renamed copy below.
        MeasurementService service = (MeasurementService) third;
        zzat event = (zzat) first;
        Objects.requireNonNull(service);
        // The renaming applies only to "_cmp" events with a non-empty parameter bundle whose
        // "_cis" is "referrer broadcast" or "referrer API". It logs the original event at debug
        // level and replaces it with "_cmpx", keeping the same b, c and d; any other event passes
        // through unchanged.
        if ("_cmp".equals(event.a)) {
          zzar params = event.b;
          if (params != null && params.a.size() != 0) {
            String string = event.b.a.getString("_cis");
            if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
              service.manager.log().debug.logValue("Event has been filtered ", event.toString());
              event = new zzat("_cmpx", event.b, event.c, event.d);
            }
          }
        }

        com.google.android.gms.internal.measurement.e0_2.b();
        MeasurementConfig config = service.manager.config();
        Cell<Boolean> cell = Defaults.eesEnabled;
        zzp metadata = (zzp) second;
        // With the eesEnabled flag off (checked without an app id), the event goes straight to
        // processEvent and skips every EES step; on each path below, prepare runs just before
        // processEvent.
        if (!config.isEnabled((String) null, cell)) {
          service.manager.prepare();
          service.manager.processEvent(event, metadata);
          break;
        }
        MetadataStore store = service.manager.metadataStore;
        MeasurementManager.checkInitialized(store);
        // If the store has no EES config for metadata.a, the event is likewise processed
        // unchanged.
        if (!store.hasEesConfig(metadata.a)) {
          service.manager.prepare();
          service.manager.processEvent(event, metadata);
          break;
        }
        service.manager.log().verbose.logValue("EES config found for", metadata.a);
        store = service.manager.metadataStore;
        MeasurementManager.checkInitialized(store);
        String appId = metadata.a;
        com.google.android.gms.internal.measurement.e0_2.b();
        // The evaluator comes from the store's engineCache only if the flag is still on and the
        // app id is non-empty; otherwise it is null and the event takes the "not loaded" path.
        EventEvaluator evaluator = (!store.host.config.isEnabled((String) null, cell) || TextUtils.isEmpty(appId)) ? null : (EventEvaluator) store.engineCache.get(appId);
        if (evaluator != null) {
          boolean applied = false;
          try {
            EventUtils utils = service.manager.utils;
            MeasurementManager.checkInitialized(utils);
            // Converts the event's parameters into a map for evaluation.
            Map<String, Object> eventParams = utils.bundleToMap(event.b.i1(), true);
            // Keeps the event's own name when EventNameMapper returns null for it.
            String name = EventNameMapper.map(event.a);
            if (name == null) {
              name = event.a;
            }
            applied = evaluator.evaluate(new EvalEvent(name, event.d, eventParams));
          } catch (zzd unused) {
            // When a zzd is thrown, the error is logged with metadata.b and the event name, and
            // applied stays false, so the event is still processed unchanged through the "not
            // applied" path.
            service.manager.log().error.logValues("EES error. appId, eventName", metadata.b, event.a);
          }
          // Created events are handled only when evaluation succeeded.
          if (applied) {
            EvaluationState state = evaluator.state;
            // If the evaluator's current state differs from its original, the edited event is
            // processed in place of the original; otherwise the original is processed.
            if (!state.current.equals(state.original)) {
              service.manager.log().verbose.logValue("EES edited event", event.a);
              EventUtils utils = service.manager.utils;
              MeasurementManager.checkInitialized(utils);
              zzat edited = utils.toEventParcel(evaluator.state.current);
              service.manager.prepare();
              service.manager.processEvent(edited, metadata);
            } else {
              service.manager.prepare();
              service.manager.processEvent(event, metadata);
            }
            // Each event the evaluator created is converted and processed on its own, after the
            // main event, with the same metadata.
            if (!evaluator.state.createdEvents.isEmpty()) {
              for (EvalEvent created : evaluator.state.createdEvents) {
                service.manager.log().verbose.logValue("EES logging created event", created.name);
                EventUtils utils = service.manager.utils;
                MeasurementManager.checkInitialized(utils);
                zzat createdEvent = utils.toEventParcel(created);
                service.manager.prepare();
                service.manager.processEvent(createdEvent, metadata);
              }
            }
          } else {
            service.manager.log().verbose.logValue("EES was not applied to event", event.a);
            service.manager.prepare();
            service.manager.processEvent(event, metadata);
          }
        } else {
          service.manager.log().verbose.logValue("EES not loaded for", metadata.a);
          service.manager.prepare();
          service.manager.processEvent(event, metadata);
        }
        break;
      }
    }
  }

  /**
   * Parameter order differs from field order: the parcelable goes to first, the metadata to second
   * and the service to third, which is where case 2 and the default branch read them.
   */
  public ProcessingTask(MeasurementService service, AbstractSafeParcelable abstractSafeParcelable, zzp metadata, int i) {
    this.first = abstractSafeParcelable;
    this.second = metadata;
    this.third = service;
    this.what = i;
  }
}
