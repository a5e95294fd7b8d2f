/*
 * Finds the four corners of a black region in a binary image, starting from a square box around a
 * given point. detect grows the box side by side until every border line is white, then walks
 * diagonal segments inward from each box corner with findBlackPointOnSegment to locate the nearest
 * black pixel, and returns those points nudged by one pixel. A side reaching the image edge or a
 * corner with no black pixel raises NotFoundException.
 */
package barcode.detector;

import app.camera.support.ChartIconFactory;

import com.google.zxing.NotFoundException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.ResultPoint;
public final class WhiteRectangleDetector {
    public final BitMatrix image;
    public final int height;
    public final int width;
    public final int leftInit;
    public final int rightInit;
    public final int topInit;
    public final int bottomInit;

    public WhiteRectangleDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        int imageWidth = image.getWidth();
        this.width = imageWidth;
        // Integer halving: initSize 10 at x 50, y 40 gives a box from 45 to 55 horizontally and 35
        // to 45 vertically; any edge outside the image fails at once.
        int halfsize = initSize / 2;
        this.leftInit = x - halfsize;
        this.rightInit = x + halfsize;
        this.topInit = y - halfsize;
        this.bottomInit = y + halfsize;
        if (this.topInit < 0 || this.leftInit < 0 || this.bottomInit >= this.height || this.rightInit >= imageWidth) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Both ends are inclusive; horizontal scans x along row fixedVal, otherwise y along column
     * fixedVal.
     */
    public final boolean hasBlackInRange(int start, int end, int fixedVal, boolean horizontal) {
        if (horizontal) {
            for (int x = start; x <= end; x++) {
                if (this.image.get(x, fixedVal)) {
                    return true;
                }
            }
        } else {
            for (int y = start; y <= end; y++) {
                if (this.image.get(fixedVal, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    public ResultPoint[] detect() throws NotFoundException {
        int left = this.leftInit;
        int right = this.rightInit;
        int top = this.topInit;
        int bottom = this.bottomInit;
        boolean foundRight = false;
        boolean sizeExceeded;
        boolean foundBottom = foundRight;
        boolean foundLeft = foundBottom;
        boolean foundTop = foundLeft;
        boolean foundOnBorder = false;
        boolean shift = true;
        // Each pass pushes right, bottom, left and top outward in that order; passes repeat while
        // any side moved because its border line held black, and a pass with no such move ends the
        // search.
        while (true) {
            if (!shift) {
                sizeExceeded = false;
                break;
            }
            shift = false;
            boolean first = true;
            // Before any black is seen on this side it steps outward past white lines; once black
            // has been found it keeps stepping while lines are black and stops at the first white
            // one.
            while ((first || !foundRight) && right < this.width) {
                first = hasBlackInRange(top, bottom, right, false);
                if (first) {
                    right++;
                    foundRight = true;
                    shift = true;
                } else if (!foundRight) {
                    right++;
                }
            }
            if (right < this.width) {
                boolean first2 = true;
                while ((first2 || !foundBottom) && bottom < this.height) {
                    first2 = hasBlackInRange(left, right, bottom, true);
                    if (first2) {
                        bottom++;
                        foundBottom = true;
                        shift = true;
                    } else if (!foundBottom) {
                        bottom++;
                    }
                }
                if (bottom < this.height) {
                    boolean first3 = true;
                    while ((first3 || !foundLeft) && left >= 0) {
                        first3 = hasBlackInRange(top, bottom, left, false);
                        if (first3) {
                            left--;
                            foundLeft = true;
                            shift = true;
                        } else if (!foundLeft) {
                            left--;
                        }
                    }
                    if (left >= 0) {
                        boolean first4 = true;
                        while ((first4 || !foundTop) && top >= 0) {
                            first4 = hasBlackInRange(left, right, top, true);
                            if (first4) {
                                top--;
                                shift = true;
                                foundTop = true;
                            } else if (!foundTop) {
                                top--;
                            }
                        }
                        // Any side reaching the image edge means the region does not fit, and
                        // detection fails.
                        if (top < 0) {
                            sizeExceeded = true;
                            break;
                        }
                        // foundOnBorder records that at least one pass met black; without it the
                        // box only crossed white space and there is nothing to report.
                        if (shift) {
                            foundOnBorder = true;
                        }
                    } else {
                        sizeExceeded = true;
                        break;
                    }
                } else {
                    sizeExceeded = true;
                    break;
                }
            } else {
                sizeExceeded = true;
                break;
            }
        }
        if (sizeExceeded || !foundOnBorder) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Each corner search tries segments of growing length i from 1 up to maxSize - 1, cutting
        // the box corner diagonally; the searches corner at (left, bottom), then (left, top),
        // (right, top) and (right, bottom).
        int maxSize = right - left;
        ResultPoint topLeft = null;
        int topLeftStep = 1;
        while (true) {
            if (topLeft != null || topLeftStep >= maxSize) {
                break;
            }
            topLeft = findBlackPointOnSegment(left, bottom - topLeftStep, left + topLeftStep, bottom);
            topLeftStep++;
        }
        // Any corner without a black pixel ends the search with NotFoundException.
        if (topLeft != null) {
            ResultPoint bottomLeft = null;
            int bottomLeftStep = 1;
            while (true) {
                if (bottomLeft != null || bottomLeftStep >= maxSize) {
                    break;
                }
                bottomLeft = findBlackPointOnSegment(left, top + bottomLeftStep, left + bottomLeftStep, top);
                bottomLeftStep++;
            }
            if (bottomLeft != null) {
                ResultPoint topRight = null;
                int topRightStep = 1;
                while (true) {
                    if (topRight != null || topRightStep >= maxSize) {
                        break;
                    }
                    topRight = findBlackPointOnSegment(right, top + topRightStep, right - topRightStep, top);
                    topRightStep++;
                }
                if (topRight != null) {
                    ResultPoint bottomRight = null;
                    int bottomRightStep = 1;
                    while (true) {
                        if (bottomRight != null || bottomRightStep >= maxSize) {
                            break;
                        }
                        bottomRight = findBlackPointOnSegment(right, bottom - bottomRightStep, right - bottomRightStep, bottom);
                        bottomRightStep++;
                    }
                    if (bottomRight != null) {
                        float maxX = bottomRight.getX();
                        float maxY = bottomRight.getY();
                        float minX = topLeft.getX();
                        float minY = topLeft.getY();
                        float midX = bottomLeft.getX();
                        float midY = bottomLeft.getY();
                        float endX = topRight.getX();
                        float endY = topRight.getY();
                        // Each point moves by one pixel, with a sign pattern chosen by whether the
                        // point found near (right, bottom) lies left of the image's horizontal
                        // centre. The array lists the points found near (left, top), (left,
                        // bottom), (right, top) and (right, bottom).
                        float cx = this.width / 2.0f;
                        if (maxX < cx) {
                            return new ResultPoint[]{new ResultPoint(midX - 1.0f, midY + 1.0f), new ResultPoint(minX + 1.0f, minY + 1.0f), new ResultPoint(endX - 1.0f, endY - 1.0f), new ResultPoint(maxX + 1.0f, maxY - 1.0f)};
                        }
                        return new ResultPoint[]{new ResultPoint(midX + 1.0f, midY + 1.0f), new ResultPoint(minX + 1.0f, minY - 1.0f), new ResultPoint(endX - 1.0f, endY + 1.0f), new ResultPoint(maxX - 1.0f, maxY - 1.0f)};
                    }
                    throw NotFoundException.getNotFoundInstance();
                }
                throw NotFoundException.getNotFoundInstance();
            }
            throw NotFoundException.getNotFoundInstance();
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public final ResultPoint findBlackPointOnSegment(float aX, float aY, float bX, float bY) {
        // Samples as many points as the rounded segment length, starting at a and stopping short
        // of b; if the distance rounds to 3, from (10,20) to (13,20) it tests x 10, 11 and 12. A
        // zero length runs no samples and returns null.
        int dist = ChartIconFactory.round(ChartIconFactory.distance(aX, aY, bX, bY));
        float xStep = (bX - aX) / ((float) dist);
        float yStep = (bY - aY) / ((float) dist);
        for (int i = 0; i < dist; i++) {
            float position = (float) i;
            int x = ChartIconFactory.round((position * xStep) + aX);
            int y = ChartIconFactory.round((position * yStep) + aY);
            if (this.image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }
}
