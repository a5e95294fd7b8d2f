/*
 * Counts down a processor's outstanding images as each image-close callback arrives, and closes
 * the processor once the count is used up. Under the lock a it decrements b, and when c is set and
 * b reaches 0 it closes the processor. For example, with b = 2 and c true, the second callback
 * closes it.
 */
package app.camera.support;

import androidx.camera.core.s_2;

public final class ProcessorCloseListener implements androidx.camera.core.g.a_2 {
    public final s_2 processor;

    @Override
    public final void b(androidx.camera.core.o_2 image) {
        s_2 processor = this.processor;
        synchronized (processor.a) {
            int remaining = processor.b - 1;
            processor.b = remaining;
            if (processor.c && remaining == 0) {
                processor.close();
            }
        }
    }

    public ProcessorCloseListener(s_2 processor) {
        this.processor = processor;
    }
}
