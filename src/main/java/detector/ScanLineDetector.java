/*
 * Keeps scratch state for scanning, a byte buffer and a 32-bucket histogram, and offers a static
 * estimator that picks a black threshold from such a histogram. resetBuffers must run before each
 * use, to grow the buffer and clear the counts.
 */
package detector;

import com.google.zxing.NotFoundException;

import kj.a_2;
import kj.e_2;

import com.google.zxing.common.BitMatrix;

public final class ScanLineDetector extends a_2 {
    /**
     * Shared empty array, so the buffer is never null before the first resetBuffers call.
     */
    public static final byte[] EMPTY = new byte[0];
    public byte[] buffer;
    public final int[] histogram = new int[32];
    public BitMatrix matrix;

    public ScanLineDetector(e_2 source) {
        super(source);
        this.buffer = EMPTY;
    }

    public static int estimateBlackPoint(int[] buckets) throws NotFoundException {
        int numBuckets = buckets.length;
        int argmax = 0;
        int maxBucketCount = 0;
        int firstPeak = 0;
        int firstPeakSize = 0;
        for (int x = 0; x < numBuckets; x++) {
            // The strict > keeps the lowest index among equal tallest buckets.
            if (buckets[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x];
            }
        }
        // second peak: weighted by squared distance from the first one
        int secondPeak = 0;
        for (int x = 0; x < numBuckets; x++) {
            // Height times squared distance from the first peak: a bucket of 10 at distance 5
            // scores 250 and beats a bucket of 40 at distance 2, which scores 160.
            int score = buckets[x] * (x - firstPeak) * (x - firstPeak);
            if (score > argmax) {
                secondPeak = x;
                argmax = score;
            }
        }
        // keep the larger index in firstPeak
        if (firstPeak <= secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }
        // The peaks must be more than numBuckets/16 apart, which is 2 for 32 buckets. Peaks at 20
        // and 18 throw NotFoundException.
        if (firstPeak - secondPeak <= numBuckets / 16) {
            throw NotFoundException.getNotFoundInstance();
        }
        int bestValley = firstPeak - 1;
        int bestValleyScore = -1;
        for (int x = firstPeak - 1; x > secondPeak; x--) {
            int fromFirst = x - secondPeak;
            // Low buckets between the peaks score higher. Distance from the lower peak counts
            // squared, so the chosen valley leans toward the higher peak.
            int valleyScore = ((maxBucketCount - buckets[x]) * (firstPeak - x) * fromFirst) * fromFirst;
            if (valleyScore > bestValleyScore) {
                bestValleyScore = valleyScore;
                bestValley = x;
            }
        }
        // Shifting by 3 multiplies the bucket index by 8, so 32 buckets span 0 to 255; valley 12
        // gives 96.
        return bestValley << 3;
    }

    /**
     * The buffer only grows and keeps its old bytes, while the histogram is always zeroed.
     */
    public final void resetBuffers(int size) {
        if (this.buffer.length < size) {
            this.buffer = new byte[size];
        }
        for (int i = 0; i < 32; i++) {
            this.histogram[i] = 0;
        }
    }
}
