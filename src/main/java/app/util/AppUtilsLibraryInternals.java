// Library code the shrinker merged into app.util.AppUtils (Guava preconditions/Ascii, ML Kit and Vision internals, a JS
// evaluator, kotlin-reflect type substitution, Datadog RUM and Gson glue), moved here unchanged; no app code calls it.
package app.util;

import kotlin.collections.CollectionsKt;

import app.shared.ContextFactory;

import app.ui.NoOpFactory;

import app.ui.util.AppContextHolder;

import app.ui.util.ImageUtils;

import app.vision.common.NoOpCache;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import listeners.ViewListener;

import text.MessageFormats;

import com.datadog.android.rum.RumActionType;
import com.datadog.android.rum.RumErrorSource;
import com.datadog.android.rum.RumResourceKind;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.mlkit_vision_common.zzdf;
import com.google.android.gms.internal.vision.zzab;
import com.google.android.gms.internal.vision.zzfm;
import com.google.gson.internal.ObjectConstructor;
import com.pelleza.link.R;

import stores.NoOpStore;

import sinks.NoOpSink;

import components.ComponentProvider;

import contexts.ContextHolder;

import iterables.IterableSizes;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

import dispatch.Dispatcher;

import flags.Cell;
import flags.Defaults;
import flags.Holder;

import checks.ArgumentChecker;

import pc.Interpreter;

import types.MapTypeSubstitutor;
import types.TypeSignature;
import types.TypeSubstitutor2;

import proto.ProtoHolder;

import bytes.ByteSequence;

import detection.CornerSource;

import script.Callable2;
import script.Entity;
import script.JsArray;
import script.JsBoolean;
import script.JsIdentifier;
import script.JsNumber;
import script.JsObject;
import script.JsValue;
import script.ObjectValue;
import script.Undefined;

/**
 * Collects static helpers that check indexes, states and arguments, lowercase ASCII text, decode
 * ZigZag integers, escape byte sequences, compute corner geometry, convert between Java values and
 * script values, run reduce and filter over script arrays, pick biometric error messages and build
 * a type substitutor. None of these helpers keeps state between calls; each works only on its
 * arguments. The interface methods at the end only check some arguments for null, return a fresh
 * object or do nothing. The static block fills every shared constant once, at class
 * initialization, with its own AppUtils instance and builds the one-element string array.
 */
class AppUtilsLibraryInternals implements ComponentProvider, ContextFactory, ViewListener, NoOpFactory, NoOpCache,
        ObjectConstructor, NoOpStore, NoOpSink, ContextHolder, Dispatcher, Holder {

    /**
     * Mixes attributes from the platform's android.R with attributes from the app's R class; the
     * position of each entry is the index it gets in any lookup made with this array.
     */
    public static final int[] recyclerViewAttrs = { android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
            R.attr.stackFromEnd };

    /**
     * Each of these finals is assigned exactly once, in the static block below, and cannot be
     * reassigned afterwards.
     */
    public static final ComponentProvider contextProvider;
    public static final ContextFactory nullableFactory;
    public static final ContextFactory listenerFactory;
    public static final NoOpFactory stringFactory;
    public static final NoOpFactory emptyStringFactory;
    public static final NoOpFactory callbackFactory;
    public static final NoOpCache firstFactory;
    public static final NoOpCache secondFactory;
    public static final NoOpStore queueFactory;
    public static final NoOpStore queueSupplier;
    public static final NoOpSink primaryFactory;
    public static final NoOpSink secondaryFactory;
    public static final NoOpSink tertiaryFactory;
    public static final int[] maxPctAttrs = new int[]{com.ralrotec.R.attr.maxHeightPct, com.ralrotec.R.attr.maxWidthPct};
    public static final AppUtils instance;
    public static final String[] emptyStrings;
    /**
     * Scans for the first ASCII capital and returns the same String instance, with no copy, when
     * none is found. Otherwise it copies the text to a char array once and converts only from that
     * index on. For example, "abC1" finds 'C' at index 2 and yields "abc1", while non-ASCII
     * capitals such as 'É' are left as they are.
     */
    public static String toLowerCaseAscii(String str) {

        int length = str.length();
        for (int i = 0; i < length; ++i) {
            if (isUpperCaseAscii(str.charAt(i))) {
                char[] chars = str.toCharArray();
                // The inner loop advances the shared index i to the end, and the return below ends
                // the method, so the outer loop never resumes after the first capital is found.
                while (i < length) {
                    char c = chars[i];
                    if (isUpperCaseAscii(c)) {
                        // Setting bit 0x20 moves A–Z to a–z, for example 'C' (0x43) becomes 'c'
                        // (0x63). This works only because the check above limits it to A–Z;
                        // applied to other characters the XOR would give unrelated symbols.
                        chars[i] = (char) (c ^ 0x20);
                    }
                    ++i;
                }

                return String.valueOf(chars);
            }
        }
        return str;
    }

    // Decodes a ZigZag-encoded value.
    public static int decodeZigZag(final int n) {
        // n >>> 1 halves the value without sign extension, and -(n & 1) is 0 for even n and all
        // ones for odd n, which flips every bit. So 4 gives 2, 1 gives -1 and 3 gives 1 ^ -1 = -2.
        return -(n & 1) ^ (n >>> 1);
    }

    /**
     * Same decoding for 64-bit values; the 1L mask makes the negation span all 64 bits instead of
     * 32.
     */
    public static long decodeZigZagLong(final long n) {
        return -(n & 1L) ^ (n >>> 1);
    }

    /**
     * The valid range is 0 to size - 1, and the index is returned unchanged so the call can sit
     * inline. A negative index is reported first, and a negative size is only caught when the
     * index is not negative. For example, index 3 with size 3 fails with "index (3) must be less
     * than size (3)".
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            if (index >= 0) {
                if (size < 0) {
                    throw new IllegalArgumentException("negative size: " + size);
                }
                throw new IndexOutOfBoundsException(ImageUtils.formatMessage("%s (%s) must be less than size (%s)", "index", index, size));
            }
            throw new IndexOutOfBoundsException(ImageUtils.formatMessage("%s (%s) must not be negative", "index", index));
        }
        return index;
    }

    /**
     * Zero passes. The builder is presized to the name length plus 40 to hold the fixed text and
     * the number.
     */
    public static int checkNonNegative(int number, String name) {
        if (number < 0) {
            throw new IllegalArgumentException(new StringBuilder(name.length() + 40)
                    .append(name)
                    .append(" cannot be negative but was: ")
                    .append(number)
                    .toString());
        }
        return number;
    }

    /**
     * Starts each bound at the opposite extreme so the first point sets all four, then widens them
     * with every corner. Corners (10,5), (30,8), (28,40) and (8,37) give Rect(8, 5, 30, 40). An
     * empty corner array leaves the inverted Rect(MAX, MAX, MIN, MIN), and a null array fails in
     * the loop.
     */
    public static Rect boundingRect(CornerSource source) {
        Point[] cornerPoints = source.getCornerPoints();

        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (Point point : cornerPoints) {
            left = Math.min(left, point.x);
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
        }

        return new Rect(left, top, right, bottom);
    }

    /**
     * Builds the message for checkPositionIndexes instead of throwing it. Because a position may
     * equal size, the upper-bound text says "greater than" rather than "less than". A negative
     * size throws here only when the index itself is not negative.
     */
    public static String badPositionIndex(int index, int size, String name) {
        if (index < 0) {
            return ImageUtils.formatMessage("%s (%s) must not be negative", name, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return ImageUtils.formatMessage("%s (%s) must not be greater than size (%s)", name, index, size);
    }

    /**
     * Walks the wrapped sequence one byte at a time. Printable ASCII from 32 to 126 is kept as it
     * is, and double quote, single quote and backslash each get a leading backslash. The builder
     * capacity is only a starting size, since escapes make the output longer than the input.
     */
    public static String escapeBytes(zzdf bytes) {
        ByteSequence sequence = new ByteSequence(bytes, 6);
        StringBuilder builder = new StringBuilder(((ByteSequence)sequence).size());

        for(int i = 0; i < ((ByteSequence)sequence).size(); ++i) {
            byte current = ((ByteSequence)sequence).byteAt(i);
            switch (current) {
                case 7:
                    builder.append("");
                    break;
                case 8:
                    builder.append("");
                    break;
                case 9:
                    builder.append("");
                    break;
                case 10:
                    builder.append("");
                    break;
                case 11:
                    builder.append("");
                    break;
                case 12:
                    builder.append("");
                    break;
                case 13:
                    builder.append("");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    if (current >= 32 && current <= 126) {
                        builder.append((char)current);
                    } else {
                        // Non-printable bytes are written as three-digit octal escapes.
                        builder.append('\\');
                        // Bytes are signed, so a negative byte is sign-extended before the shifts;
                        // the masks 3, 7 and 7 keep only its low eight bits. Byte -1 (0xFF)
                        // therefore gives digits 3, 7, 7, written as \377. Adding 48 turns each
                        // value 0–7 into the characters '0'–'7'.
                        builder.append((char)((current >>> 6 & 3) + 48));
                        builder.append((char)((current >>> 3 & 7) + 48));
                        builder.append((char)((current & 7) + 48));
                    }
                    break;
            }
        }

        return builder.toString();
    }

    /**
     * A null entity maps to JsValue.NULL. The type code is lowered by one before the switch, so
     * getType() values 2 to 5 select identifier, number, boolean and object, and every other
     * value, including 1, throws. For example, getType() == 3 reaches case 2 and yields a number.
     */
    public static JsValue convertToValue(Entity entity) {
        if (entity == null) {
            return JsValue.NULL;
        } else {
            switch(entity.getType() - 1) {
                case 1:
                    // A missing string becomes UNDEFINED, while a missing number or boolean below
                    // still yields a typed wrapper that holds null.
                    return entity.hasStringValue() ? new JsIdentifier(entity.getStringValue()) : JsValue.UNDEFINED;
                case 2:
                    return entity.hasNumberValue() ? new JsNumber(entity.getNumberValue()) : new JsNumber((Double)null);
                case 3:
                    return entity.hasBooleanValue() ? new JsBoolean(entity.getBooleanValue()) : new JsBoolean((Boolean)null);
                case 4:
                    List children = entity.getChildren();
                    ArrayList values = new ArrayList();
                    Iterator iterator = children.iterator();

                    while(iterator.hasNext()) {
                        Entity child = (Entity)iterator.next();
                        // Children are converted recursively in list order, so the recursion goes
                        // as deep as the entities are nested.
                        values.add(convertToValue(child));
                    }

                    String name = entity.getName();
                    return new ObjectValue(name, values);
                default:
                    throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
            }
        }
    }

    /**
     * Accepts 0 <= start <= end <= size, so an empty range such as start == end == size passes.
     * Messages are chosen in order: a bad start first, then a bad end, then the ordering. For
     * example, (5, 3, 10) reports "end index (3) must not be less than start index (5)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size ? badPositionIndex(start, size, "start index")
                    : end < 0 || end > size ? badPositionIndex(end, size, "end index")
                    : ImageUtils.formatMessage("end index (%s) must not be less than start index (%s)", end, start));
        }
    }

    /**
     * The key is checked first, so an entry whose key and value are both null is reported as a
     * null key. The number added to each length presizes the message for its fixed text.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            String valueText = String.valueOf(value);
            throw new NullPointerException(MessageFormats.format(valueText.length() + 24, "null key in entry: null=", valueText));
        } else if (value == null) {
            String keyText = String.valueOf(key);
            throw new NullPointerException(androidx.recyclerview.widget.f_2.l(keyText.length() + 26, "null value in entry: ", keyText, "=null"));
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of failing while
            // the error is built.
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static boolean isUpperCaseAscii(char c) {
        return (c >= 'A' && c <= 'Z');
    }

    public static boolean equalsOrBothNull(Object o1, Object o2) {
        // The reference comparison covers the case where both are null; otherwise the result comes
        // from o1's equals.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    /**
     * Corner 1 is corner 0 moved along the direction (cos, sin), and corner 2 is corner 1 moved
     * along the perpendicular (-sin, cos). Corner 3 closes the parallelogram by adding corner 0
     * minus corner 1 to corner 2. With sine 0, cosine 1, a start of (10,20) and multipliers 30 and
     * 40, the corners are (10,20), (40,20), (40,60) and (10,60).
     */
    public static Point[] rotatedCorners(zzab box) {
        Point[] corners = new Point[4];
        double sinTheta = Math.sin(Math.toRadians(box.e));
        double cosTheta = Math.cos(Math.toRadians(box.e));
        corners[0] = new Point(box.a, box.b);
        // Each int cast truncates toward zero, and the later corners are built from the already
        // truncated ones, so rounding carries forward.
        corners[1] = new Point((int) (((double) box.c * cosTheta) + corners[0].x), (int) (((double) box.c * sinTheta) + corners[0].y));
        corners[2] = new Point((int) (corners[1].x - ((double) box.d * sinTheta)), (int) (corners[1].y + ((double) box.d * cosTheta)));
        corners[3] = new Point(corners[2].x + (corners[0].x - corners[1].x), corners[2].y + (corners[0].y - corners[1].y));
        return corners;
    }

    /**
     * Calls the callback with (element, index, array) for each index that holds an element and
     * skips holes. The result stores the callback's return value, not the element, at the same
     * index, so gaps stay in place. A null stopValue never matches, so the walk then runs to the
     * end, and a null keepValue keeps every result.
     */
    public static JsArray filterArrayValues(
            JsArray array,
            Interpreter interpreter,
            Callable2 callback,
            Boolean stopValue,
            Boolean keepValue
    ) {
        JsArray result = new JsArray();

        Iterator indexes = array.indexIterator();
        while(indexes.hasNext()) {
            int index = ((Integer)indexes.next()).intValue();
            if (array.hasElement(index)) {
                JsValue value = callback.call(interpreter, Arrays.asList(array.getElement(index), new JsNumber((double)index), array));
                // The stop check runs before the keep check, so the value that stops the walk is
                // never stored.
                if (value.getValue().equals(stopValue)) {
                    break;
                }

                if (keepValue == null || value.getValue().equals(keepValue)) {
                    result.setElement(index, value);
                }
            }
        }

        return result;
    }

    /**
     * Maps null, strings, numbers, booleans, maps and lists to script values, recursing into maps
     * and lists. Long and Integer widen to double, so longs beyond 2^53 lose precision. Any other
     * type, such as Float or a Set, throws.
     */
    public static JsValue toValue(Object value) {
        if (value == null) {
            return JsValue.NULL_VALUE;
        } else if (value instanceof String) {
            return new JsIdentifier((String)value);
        } else if (value instanceof Double) {
            return new JsNumber((Double) value);
        } else if (value instanceof Long) {
            return new JsNumber((double)((Long) value).doubleValue());
        } else if (value instanceof Integer) {
            return new JsNumber((double)((Integer) value).doubleValue());
        } else if (value instanceof Boolean) {
            return new JsBoolean((Boolean) value);
        } else if (value instanceof Map) {
            JsObject object = new JsObject();
            for (Object key : ((Map<Object, Object>) value).keySet()) {
                JsValue converted = toValue(((Map<Object, Object>) value).get(key));
                // A null key drops the entry, although its value has already been converted on the
                // line above. Other non-string keys are stored under their toString() text.
                if (key != null) {
                    if (!(key instanceof String)) {
                        key = key.toString();
                    }

                    object.put((String)key, converted);
                }
            }
            return object;
        } else if (value instanceof List) {
            JsArray array = new JsArray();
            Iterator iterator = ((Iterable)value).iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                JsValue converted = toValue(element);
                // Appending at the current size places the list elements at indexes 0, 1, 2 and so
                // on, in iteration order.
                array.setElement(array.size(), converted);
            }

            return array;
        } else {
            throw new IllegalArgumentException("Invalid value type");
        }
    }

    // Folds the array from the left when forward is true, otherwise from the right.
    public static JsValue reduceArray(JsArray array, Interpreter interpreter, List args, boolean forward) {
        // Takes one or two arguments: the callback and an optional initial value.
        ArgumentChecker.checkMinArgs("reduce", 1, args);
        ArgumentChecker.checkMaxArgs("reduce", 2, args);
        JsValue callback = interpreter.evaluate((JsValue)args.get(0));
        if (!(callback instanceof Callable2)) {
            throw new IllegalArgumentException("Callback should be a method");
        } else {
            JsValue accumulator;
            if (args.size() == 2) {
                accumulator = interpreter.evaluate((JsValue)args.get(1));
                // An initial value that evaluates to Undefined is rejected rather than used as the
                // starting accumulator.
                if (accumulator instanceof Undefined) {
                    throw new IllegalArgumentException("Failed to parse initial value");
                }
            } else {
                // With no initial value, an empty array fails here; otherwise the accumulator is
                // seeded below from the first slot in the walk direction.
                if (array.size() == 0) {
                    throw new IllegalStateException("Empty array with no initial value error");
                }

                accumulator = null;
            }

            Callable2 function = (Callable2)callback;
            int size = array.size();
            // Forward walks run from 0 to size - 1 with step 1; backward walks run from size - 1
            // to 0 with step -1.
            int start = forward ? 0 : size - 1;
            int end = true == forward ? size - 1 : 0;
            int step = 1;
            if (true != forward) {
                step = -1;
            }

            if (accumulator == null) {
                accumulator = array.getElement(start);
                // The slot that seeded the accumulator is skipped so it is not combined with
                // itself.
                start += step;
            }

            int index = start;

            // Multiplying by step makes one test serve both directions: the loop ends once index
            // passes end. For [1, 2, 3] forward with a + b, the accumulator goes 1, 3, 6. With a
            // single element and no initial value, start becomes 1, so the test gives -1 and that
            // element is returned without any call.
            while((end - index) * step >= 0) {
                if (array.hasElement(index)) {
                    JsValue result = function.call(interpreter, Arrays.asList(accumulator, array.getElement(index), new JsNumber((double)index), array));
                    // An Undefined result aborts the whole reduce instead of becoming the next
                    // accumulator.
                    if (result instanceof Undefined) {
                        throw new IllegalStateException("Reduce operation failed");
                    }

                    accumulator = result;
                }

                index += step;
            }

            return accumulator;
        }
    }

    /**
     * Uses the same escaping rules as escapeBytes, applied to the data held by a ProtoHolder built
     * from the value, including three-digit octal escapes for non-printable bytes.
     */
    public static String escapeProtoBytes(zzfm value) {
        ProtoHolder holder = new ProtoHolder(value);
        StringBuilder builder = new StringBuilder(((zzfm) holder.data).size());

        for(int i = 0; i < ((zzfm) holder.data).size(); ++i) {
            byte current = ((zzfm) holder.data).f(i);
            switch (current) {
                case 7:
                    builder.append("");
                    break;
                case 8:
                    builder.append("");
                    break;
                case 9:
                    builder.append("");
                    break;
                case 10:
                    builder.append("");
                    break;
                case 11:
                    builder.append("");
                    break;
                case 12:
                    builder.append("");
                    break;
                case 13:
                    builder.append("");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    if (current >= 32 && current <= 126) {
                        builder.append((char)current);
                    } else {
                        // Non-printable bytes are written as three-digit octal escapes.
                        builder.append('\\');
                        builder.append((char)((current >>> 6 & 3) + 48));
                        builder.append((char)((current >>> 3 & 7) + 48));
                        builder.append((char)((current & 7) + 48));
                    }
                    break;
            }
        }

        return builder.toString();
    }

    public static void checkMainThread() {
        // Looper.myLooper() is null on a thread without a looper, so such threads fail the
        // comparison just like any other thread that is not the main one.
        ImageUtils.checkState(Looper.getMainLooper() == Looper.myLooper(), "Not in application's main thread");
    }

    /**
     * A null context yields the empty string without logging. Codes 7 and 9 share one message. Any
     * code not listed is logged under the "BiometricUtils" tag and falls back to the default
     * message.
     */
    public static String biometricErrorMessage(Context context, int advancedUserLockError) {
        if (context == null) {
            return "";
        }
        switch (advancedUserLockError) {
            case 1:
                return context.getString(com.ralrotec.R.string.fingerprint_error_hw_not_available);
            case 10:
                return context.getString(com.ralrotec.R.string.fingerprint_error_user_canceled);
            case 11:
                return context.getString(com.ralrotec.R.string.fingerprint_error_no_fingerprints);
            case 12:
                return context.getString(com.ralrotec.R.string.fingerprint_error_hw_not_present);
            case 7:
            case 9:
                return context.getString(com.ralrotec.R.string.fingerprint_error_lockout);
            default:
                Log.e("BiometricUtils", "Unknown error code: " + advancedUserLockError);
                return context.getString(com.ralrotec.R.string.default_error_msg);
        }
    }

    /**
     * Builds two lists in the declared parameter order of each class: one from each parameter of
     * from, and one from TypeUtilsKt.a applied to each default type of to. The two lists are then
     * combined into a map, which is wrapped in a MapTypeSubstitutor with false as its second
     * argument.
     */
    public static TypeSubstitutor2 buildTypeSubstitutor(h10.c_2 from, h10.c_2 to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "");
        from.p().size();
        to.p().size();
        Iterable fromParameters = from.p();
        Intrinsics.checkNotNullExpressionValue(fromParameters, "from.declaredTypeParameters");
        Collection fromConstructors = new ArrayList(IterableSizes.sizeOrDefault(fromParameters, 10));
        Iterator fromIterator = fromParameters.iterator();

        while(fromIterator.hasNext()) {
            h10.i0_2 parameter = (h10.i0_2)fromIterator.next();
            fromConstructors.add(parameter.h());
        }

        Iterable toParameters = to.p();
        Intrinsics.checkNotNullExpressionValue(toParameters, "to.declaredTypeParameters");
        Collection toProjections = new ArrayList(IterableSizes.sizeOrDefault(toParameters, 10));
        Iterator toIterator = toParameters.iterator();

        while(toIterator.hasNext()) {
            h10.i0_2 parameter = (h10.i0_2)toIterator.next();
            TypeSignature defaultType = parameter.n();
            Intrinsics.checkNotNullExpressionValue(defaultType, "it.defaultType");
            toProjections.add(TypeUtilsKt.a(defaultType));
        }

        Map map = kotlin.collections.b_2.Y0(CollectionsKt___CollectionsKt.k1(fromConstructors, toProjections));
        Intrinsics.checkNotNullParameter(map, "map");
        return new MapTypeSubstitutor(map, false);
    }

    @Override
    public Object provideContextHolder(com.google.firebase.components.ComponentContainer component) {
        // The holder wraps the Context obtained from the component container when the provider
        // runs.
        return new AppContextHolder(component.get(Context.class));
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty ArrayDeque, so callers never share one.
        return new ArrayDeque();
    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onInit(Context androidContext) {
        // Only rejects a null context; nothing else happens.
        Intrinsics.checkNotNullParameter(androidContext, "context");

    }

    @Override
    public void onNetworkRequestStarted(String key, String method, String url, Map attributes) {
        // The method does nothing beyond these checks. Each checkNotNullParameter call throws if
        // its argument is null.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
    }

    @Override
    public void onUserAction(RumActionType type, String name, Map attributes) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
    }

    @Override
    public void onViewStopped(Object key, Map attributes) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
    }

    @Override
    public void onWindowAttached(Window window, Context context) {

    }

    @Override
    public void onWindowDetached(Window window, Context context) {

    }

    @Override
    public void onViewStarted(Object key, String name, Map attributes) {
        // Unlike onViewStopped, the key is not checked here, so a null key passes.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
    }

    @Override
    public void onResourceLoaded(String key, Integer statusCode, Long size, RumResourceKind kind, Map attributes) {
        // Only key and kind are checked; statusCode, size and attributes may be null.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(kind, "kind");
    }

    @Override
    public void onErrorEvent(String key, Integer statusCode, String message, RumErrorSource source, Throwable throwable, Map attributes) {
        // statusCode and message are not checked and may be null.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
    }

    @Override
    public void onActionStarted(RumActionType type, String name, Map attributes) {
        // The name is not checked and may be null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
    }

    @Override
    public void onActionStopped(RumActionType type, String name, Map attributes) {
        // Only the name is checked; type and attributes may be null.
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    public void onErrorMessage(String message, RumErrorSource source, Throwable throwable, Map attributes) {
        // message and throwable are not checked and may be null.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
    }

    @Override
    public Object getMeasurementLevel() {
        Cell<Long> defaultLevel = Defaults.defaultLevel;
        return n_2.b.zza().zzl();
    }

    public AppUtilsLibraryInternals() {
    }

    public AppUtilsLibraryInternals(Object unused) {
    }

    /**
     * All three arguments are ignored.
     */
    public AppUtilsLibraryInternals(int value, float first, float second) {
    }

    static {
        // Each constant gets its own instance, even where several share a type; only
        // nullableFactory is built with the one-argument constructor, passing null.
        contextProvider = new AppUtils();
        nullableFactory = new AppUtils(null);
        listenerFactory = new AppUtils();
        stringFactory = new AppUtils();
        emptyStringFactory = new AppUtils();
        callbackFactory = new AppUtils();
        firstFactory = new AppUtils();
        secondFactory = new AppUtils();
        queueFactory = new AppUtils();
        queueSupplier = new AppUtils();
        primaryFactory = new AppUtils();
        secondaryFactory = new AppUtils();
        tertiaryFactory = new AppUtils();
        instance = new AppUtils();
        emptyStrings = new String[]{""};
    }
}
