// Stand-in for SLF4J's org.slf4j.Logger under its shortened name: b = debug, handing on to the served logger.
package o50;

public final class b_2 {
    private final org.slf4j.Logger logger;

    b_2(org.slf4j.Logger logger) {
        this.logger = logger;
    }

    public String getName() {
        return logger.getName();
    }

    public void b(String message) {
        logger.debug(message);
    }
}
