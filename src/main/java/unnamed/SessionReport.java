/*
 * Immutable crash report value that may hold a session and changes only by building copies.
 * addEvent and updateSession both treat this as the concrete ReportImpl and start from toBuilder.
 * They copy the current session into a fresh session builder, change some of its fields and set
 * the rebuilt session on the report builder. The nested abstract types describe the report's
 * session, device, user and event parts as AutoValue value types, with builders where declared.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.nio.charset.Charset;

/**
 * Report that may carry a session with its events.
 */
@AutoValue
public abstract class SessionReport {

  /**
   * UTF-8 is a charset every Java platform must support, so this lookup cannot fail.
   */
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /**
   * Returns a copy of this report whose session has the given events.
   */
  public SessionReport addEvent(EventHolder<Session.Event> event) {
    // The cast fails with ClassCastException for any other subclass, so only ReportImpl instances
    // can take events.
    ReportImpl report = (ReportImpl) this;
    if (report.session == null) {
      throw new IllegalStateException("Reports without sessions cannot have events added to them.");
    }

    ReportBuilder builder = toBuilder();
    Session session = report.session;
    if (session == null) {
      throw null;
    }
    // copies the current session into a new builder
    SessionImpl.SessionImplBuilder sessionBuilder = new SessionImpl.SessionImplBuilder((SessionImpl) session, null);
    // Replaces the whole event holder rather than appending to it; the holder passed in becomes
    // the session's events.
    sessionBuilder.events = event;
    Session updated = sessionBuilder.build();
    ReportImpl.ReportImplBuilder reportBuilder = (ReportImpl.ReportImplBuilder) builder;
    reportBuilder.session = updated;
    return reportBuilder.build();
  }

  /**
   * Returns a copy of this report with the session's end time, crash flag and, when given, user updated.
   */
  public SessionReport updateSession(long endTime, boolean crashed, String firebaseInstallationId) {

    ReportBuilder builder = toBuilder();
    Session session = ((ReportImpl) this).session;
    // Without a session the report is rebuilt unchanged, and the end time, crash flag and id are
    // dropped.
    if (session != null) {
      SessionImpl.SessionImplBuilder sessionBuilder = new SessionImpl.SessionImplBuilder((SessionImpl) session, null);
      sessionBuilder.endedAt = endTime;
      sessionBuilder.crashed = crashed;

      // A null id keeps whatever user was copied from the existing session.
      if (firebaseInstallationId != null) {
        sessionBuilder.user = new SessionUserImpl(firebaseInstallationId, null);
        sessionBuilder.build();
      }

      Session updated = sessionBuilder.build();

      ((ReportImpl.ReportImplBuilder) builder).session = updated;
    }

    return builder.build();
  }

  public abstract ReportBuilder toBuilder();

  /**
   * Starts an empty builder of the concrete ReportImpl type, the same type that addEvent and
   * updateSession cast to.
   */
  public static ReportBuilder newBuilder() {
    return new ReportImpl.ReportImplBuilder();
  }

  @AutoValue.Builder
  public abstract static class ReportBuilder {
    public abstract SessionReport build();
  }

  public enum ExceptionType {
    INCOMPLETE,
    JAVA,
    NATIVE
  }

  @AutoValue
  public abstract static class ReportInfo {
    @AutoValue
    public abstract static class ReportInfoEntry {
    }
  }

  @AutoValue
  public abstract static class ReportHeader {
  }

  @AutoValue
  public abstract static class Session {
    @AutoValue.Builder
    public abstract static class SessionBuilder {
      public abstract SessionBuilder setCrashed(boolean value);
      public abstract Session build();
    }

    @AutoValue
    public abstract static class SessionApp {
    }

    @AutoValue
    public abstract static class SessionOs {
      @AutoValue
      public abstract static class SessionBuild {
      }
    }

    @AutoValue
    public abstract static class SessionDevice {
    }

    @AutoValue
    public abstract static class SessionUser {
      @AutoValue.Builder
      public abstract static class SessionUserBuilder {
        public abstract SessionUser build();
      }
    }

    @AutoValue
    public abstract static class Event {
      @AutoValue.Builder
      public abstract static class EventBuilder {
        public abstract Event build();

        public abstract EventBuilder setSignal(EventSignal signal);
      }

      @AutoValue
      public abstract static class EventSignal {

        @AutoValue
        public abstract static class EventSignalDetails {

          @AutoValue
          public abstract static class EventSignalFrame {
          }

          @AutoValue
          public abstract static class EventSignalCode {
          }

          @AutoValue
          public abstract static class EventSignalAddress {
          }

          @AutoValue
          public abstract static class EventSignalStack {

            @AutoValue
            public abstract static class EventSignalStackFrame {

              @AutoValue.Builder
              public abstract static class EventSignalStackFrameBuilder {

                public abstract EventSignalStackFrame build();
              }
            }
          }
        }
      }

      @AutoValue
      public abstract static class EventData {
      }

      @AutoValue
      public abstract static class EventLog {
        @AutoValue.Builder
        public abstract static class EventLogBuilder {
          public abstract EventLog build();
        }
      }
    }
  }
}
