/*
 * Encodes crash events in protobuf wire format through RequestWriter. The compute methods return
 * the exact byte count of each nested message. The write methods emit a tag, then a varint length
 * taken from the matching compute method, then the fields. writeReport is the main path: it sums
 * the sizes of the whole event, writes that total, and then writes each nested message in turn.
 * Every compute method must count exactly the bytes its matching write code emits, or the length
 * prefixes will no longer line up with the content. The app info, user id, flag entry, binary name
 * and metadata writers are separate entry points that each write their own section.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.List;
import java.util.Map;

public class RequestUtils {

    /**
     * ZERO is written as both byte fields of the header; UNITY_MARKER is written at field 8 of the
     * app info when a Unity version is given.
     */
    public static final ByteBlob ZERO = ByteBlob.fromString("0");
    public static final ByteBlob UNITY_MARKER = ByteBlob.fromString("Unity");

    /**
     * Counts two zero uint64 fields, the session id, and the user id only when it is non-null. The
     * session block in writeReport writes these same fields.
     */
    public static int computeSessionSize(ByteBlob sessionId, ByteBlob userIdAsByteBlob) {
        
        int n = 0;
        n += RequestWriter.computeUInt64Size(1, 0L);
        n += RequestWriter.computeUInt64Size(2, 0L);
        n += RequestWriter.computeBytesSize(3, sessionId);
        if (userIdAsByteBlob != null) {
            n += RequestWriter.computeBytesSize(4, userIdAsByteBlob);
        }
        return n;
    }

    /**
     * A null value is counted as an empty string, which matches the empty string writeReport
     * writes for it.
     */
    public static int computeKeyValueSize(final String k, final String v) {
        int n = 0;
        n += RequestWriter.computeBytesSize(1, ByteBlob.fromString(k));
        n += RequestWriter.computeBytesSize(2, ByteBlob.fromString((v == null) ? "" : v));
        return n;
    }

    /**
     * Counts the class name, the optional message and each frame at field 4. The cause is counted
     * as a nested message at field 6 while currentDepth is below maxCauseDepth; otherwise only the
     * number of remaining causes is counted at field 7.
     */
    public static int computeThrowableSize(final ThrowableInfo ex, final int currentDepth, final int maxCauseDepth) {
        
        int n = 0;
        n += RequestWriter.computeBytesSize(1, ByteBlob.fromString(ex.className));
        if (ex.message != null) {
            n += RequestWriter.computeBytesSize(3, ByteBlob.fromString(ex.message));
        }
        for (final StackTraceElement e : ex.stackTrace) {
            final int nested4 = computeFrameSize(e, true);
            // Each nested frame costs its tag, plus a varint of its length, plus its body. For
            // example, a 30-byte frame body costs 1 + 1 + 30 = 32 bytes.
            n += RequestWriter.computeTagSize(4) + RequestWriter.computeRawVarint32Size(nested4) + nested4;
        }
        if (ex.cause != null) {
            if (currentDepth < maxCauseDepth) {
                final int nested5 = computeThrowableSize(ex.cause, currentDepth + 1, maxCauseDepth);
                n += RequestWriter.computeTagSize(6) + RequestWriter.computeRawVarint32Size(nested5) + nested5;
            }
            else {
                // Causes beyond the depth limit are only counted
                int orphanCount2;
                ThrowableInfo ex2;
                // Walks the whole remaining chain, so with currentDepth 1, maxCauseDepth 1 and
                // three chained causes the count is 3. The chain must end in null, or this loop
                // never stops.
                for (orphanCount2 = 0, ex2 = ex.cause; ex2 != null; ex2 = ex2.cause, ++orphanCount2) {}
                n += RequestWriter.computeUInt32Size(7, orphanCount2);
            }
        }
        return n;
    }

    /**
     * Constant contents: two "0" byte fields and a zero uint64, so the size never varies.
     */
    public static int computeHeaderSize() {
        
        int n = 0;
        n += RequestWriter.computeBytesSize(1, RequestUtils.ZERO);
        n += RequestWriter.computeBytesSize(2, RequestUtils.ZERO);
        n += RequestWriter.computeUInt64Size(3, 0L);
        return n;
    }

    /**
     * The crashed thread is counted with importance 4 and in-app frames; every other thread uses
     * importance 0. The throwable, header and session messages follow the threads.
     */
    public static int computeThreadsAndDataSize(final ThrowableInfo ex, final Thread crashedThread, final StackTraceElement[] trace, final Thread[] less, final List<StackTraceElement[]> moreTraces, final int maxCauseDepth, final ByteBlob sessionId, final ByteBlob userId) {
        
        int n = 0;
        final int threadTag1 = RequestWriter.computeTagSize(1);
        final int threadNested1 = computeThreadSize(crashedThread, trace, 4, true);
        n += threadTag1 + RequestWriter.computeRawVarint32Size(threadNested1) + threadNested1;
        for (int i = 0, len = less.length; i < len; ++i) {
            // less[i] is paired with moreTraces.get(i), so moreTraces needs at least less.length
            // entries or get throws IndexOutOfBoundsException.
            final int lessThreadNested1 = computeThreadSize(less[i], moreTraces.get(i), 0, false);
            n += threadTag1 + RequestWriter.computeRawVarint32Size(lessThreadNested1) + lessThreadNested1;
        }
        // Starts at depth 1, the same depth writeReport passes to writeThrowable, so the counted
        // and written cause nesting agree.
        final int throwableNested1 = computeThrowableSize(ex, 1, maxCauseDepth);
        final int throwableTag1 = RequestWriter.computeTagSize(2);
        n += throwableTag1 + RequestWriter.computeRawVarint32Size(throwableNested1) + throwableNested1;
        final int headerNested1 = computeHeaderSize();
        final int headerTag1 = RequestWriter.computeTagSize(3);
        n += headerTag1 + RequestWriter.computeRawVarint32Size(headerNested1) + headerNested1;
        final int sessionNested1 = computeSessionSize(sessionId, userId);
        final int sessionTag1 = RequestWriter.computeTagSize(3);
        n += sessionTag1 + RequestWriter.computeRawVarint32Size(sessionNested1) + sessionNested1;
        return n;
    }
    
    public static int computeReportSize(final ThrowableInfo ex, final Thread crashedThread, final StackTraceElement[] trace, final Thread[] less, final List<StackTraceElement[]> moreTraces, final int maxCauseDepth, final ByteBlob sessionId, final ByteBlob userId, final Map<String, String> customKeys, final ActivityManager.RunningAppProcessInfo processInfo, final int orientation) {
        
        int n = 0;
        final int threadsAndDataTag1 = RequestWriter.computeTagSize(1);
        final int threadsAndDataNested1 = computeThreadsAndDataSize(ex, crashedThread, trace, less, moreTraces, maxCauseDepth, sessionId, userId);
        n += threadsAndDataTag1 + RequestWriter.computeRawVarint32Size(threadsAndDataNested1) + threadsAndDataNested1;
        // A null map adds nothing, and an empty map adds nothing either, which matches writeReport
        // skipping empty maps.
        if (customKeys != null) {
            for (final Map.Entry<String, String> entry : customKeys.entrySet()) {
                final int keyValueTag2 = RequestWriter.computeTagSize(2);
                final int keyValueNested2 = computeKeyValueSize(entry.getKey(), entry.getValue());
                n += keyValueTag2 + RequestWriter.computeRawVarint32Size(keyValueNested2) + keyValueNested2;
            }
        }
        if (processInfo != null) {
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so the flag is true when the
            // process was not in the foreground.
            n += RequestWriter.computeBoolSize(3, processInfo.importance != 100);
        }
        n += RequestWriter.computeUInt32Size(4, orientation);
        return n;
    }
    
    public static int computeDeviceSize(final Float relativeBatteryLevel, final int batteryVelocity, final boolean proximity, final int orientation, final long ramUsed, final long diskUsed) {
        
        int n = 0;
        if (relativeBatteryLevel != null) {
            // A float is sent as a fixed 4-byte value, so it costs its tag plus exactly 4 bytes.
            n += RequestWriter.computeTagSize(1) + 4;
        }
        n += RequestWriter.computeTagSize(2);
        // Zigzag keeps small negative values short: -1 maps to 1, 1 maps to 2 and -2 maps to 3,
        // each one byte.
        final int v = batteryVelocity;
        // zigzag-encoded signed value
        n += RequestWriter.computeRawVarint32Size(v << 1 ^ v >> 31);
        n += RequestWriter.computeBoolSize(3, proximity);
        n += RequestWriter.computeUInt32Size(4, orientation);
        n += RequestWriter.computeUInt64Size(5, ramUsed);
        n += RequestWriter.computeUInt64Size(6, diskUsed);
        return n;
    }
    
    public static int computeFrameSize(final StackTraceElement e, final boolean inApp) {
        
        int n = 0;
        if (e.isNativeMethod()) {
            // Native frames put max(line, 0) in field 1, and StackTraceElement reports -2 for
            // native methods, which gives 0. Non-native frames put 0 there and add field 4 only
            // for positive line numbers.
            n += RequestWriter.computeUInt64Size(1, Math.max(e.getLineNumber(), 0));
        }
        else {
            n += RequestWriter.computeUInt64Size(1, 0L);
        }
        // The symbol is the class name and method name joined by a dot, for example "Foo.bar".
        n += RequestWriter.computeBytesSize(2, ByteBlob.fromString(e.getClassName() + "." + e.getMethodName()));
        if (e.getFileName() != null) {
            n += RequestWriter.computeBytesSize(3, ByteBlob.fromString(e.getFileName()));
        }
        if (!e.isNativeMethod() && e.getLineNumber() > 0) {
            n += RequestWriter.computeUInt64Size(4, e.getLineNumber());
        }
        n += RequestWriter.computeUInt32Size(5, inApp ? 2 : 0);
        return n;
    }
    
    public static int computeThreadSize(final Thread thread, final StackTraceElement[] trace, final int importance, final boolean crashedThread) {
        
        int n = 0;
        n += RequestWriter.computeBytesSize(1, ByteBlob.fromString(thread.getName()));
        n += RequestWriter.computeUInt32Size(2, importance);
        // Each frame is counted as a nested message at field 3, in the same way as throwable
        // frames at field 4.
        for (final StackTraceElement e : trace) {
            final int nested3 = computeFrameSize(e, crashedThread);
            n += RequestWriter.computeTagSize(3) + RequestWriter.computeRawVarint32Size(nested3) + nested3;
        }
        return n;
    }
    public static ByteBlob toByteBlobOrNull(final String s) {
        return (s == null) ? null : ByteBlob.fromString(s);
    }
    
    /**
     * Writes three top-level fields with no enclosing tag or length prefix.
     */
    public static void writeMetadata(final RequestWriter requestWriter, final String userId, final String sessionId, final long timestamp) throws Exception {
        requestWriter.writeBytes(1, ByteBlob.fromString(sessionId));
        requestWriter.writeBytes(2, ByteBlob.fromString(userId));
        requestWriter.writeUInt64(3, timestamp);
    }
    public static void writeFrame(final RequestWriter requestWriter, final int fieldNumber, final StackTraceElement e, final boolean crashedThread) throws Exception {
        // The tag combines the field number with wire type 2 (length-delimited); for example,
        // field 4 gives 4 << 3 | 2 = 34.
        requestWriter.writeRawVarint32(fieldNumber << 3 | 2);
        requestWriter.writeRawVarint32(computeFrameSize(e, crashedThread));
        if (e.isNativeMethod()) {
            requestWriter.writeUInt64(1, Math.max(e.getLineNumber(), 0));
        }
        else {
            requestWriter.writeUInt64(1, 0L);
        }
        requestWriter.writeBytes(2, ByteBlob.fromString(e.getClassName() + "." + e.getMethodName()));
        if (e.getFileName() != null) {
            requestWriter.writeBytes(3, ByteBlob.fromString(e.getFileName()));
        }
        if (!e.isNativeMethod() && e.getLineNumber() > 0) {
            requestWriter.writeUInt64(4, e.getLineNumber());
        }
        requestWriter.writeUInt32(5, crashedThread ? 4 : 0);
    }
    /**
     * The app info sits at field 7. The body size is computed from the same blobs that are then
     * written, in the same order, so the prefix matches.
     */
    public static void writeAppInfo(final RequestWriter requestWriter, final String identifier, final String versionCode, final String version, final String installationUuid, final int delta, final String unityVersion) throws Exception {
        final ByteBlob identifierByteBlob = ByteBlob.fromString(identifier);
        final ByteBlob versionCodeByteBlob = ByteBlob.fromString(versionCode);
        final ByteBlob versionByteBlob = ByteBlob.fromString(version);
        final ByteBlob installationUuidByteBlob = ByteBlob.fromString(installationUuid);
        final ByteBlob unityVersionByteBlob = toByteBlobOrNull(unityVersion);
        final int tag = 7;
        final int type = 2;
        requestWriter.writeTag(tag, type);
        int total = 0;
        total += RequestWriter.computeBytesSize(1, identifierByteBlob);
        total += RequestWriter.computeBytesSize(2, versionCodeByteBlob);
        total += RequestWriter.computeBytesSize(3, versionByteBlob);
        total += RequestWriter.computeBytesSize(6, installationUuidByteBlob);
        // The Unity fields 8 and 9 are both counted and written only when unityVersion is
        // non-null, so the two passes stay in step.
        if (unityVersion != null) {
            total += RequestWriter.computeBytesSize(8, RequestUtils.UNITY_MARKER);
            total += RequestWriter.computeBytesSize(9, unityVersionByteBlob);
        }
        total += RequestWriter.computeEnumSize(10, delta);
        requestWriter.writeRawVarint32(total);
        requestWriter.writeBytes(1, identifierByteBlob);
        requestWriter.writeBytes(2, versionCodeByteBlob);
        requestWriter.writeBytes(3, versionByteBlob);
        requestWriter.writeBytes(6, installationUuidByteBlob);
        if (unityVersion != null) {
            requestWriter.writeBytes(8, RequestUtils.UNITY_MARKER);
            requestWriter.writeBytes(9, unityVersionByteBlob);
        }
        requestWriter.writeEnum(10, delta);
    }
    /**
     * Nests a field-5 message, holding the user id as bytes at field 2, inside field 7. The outer
     * length is tag(5) + varint(nested) + nested.
     */
    public static void writeUserId(final RequestWriter requestWriter, final String userId) throws Exception {
        final ByteBlob userIdAsByteBlob = ByteBlob.fromString(userId);
        final int tag = 7;
        final int type = 2;
        requestWriter.writeTag(tag, type);
        final int nested = RequestWriter.computeBytesSize(2, userIdAsByteBlob);
        final int tag2 = RequestWriter.computeTagSize(5);
        requestWriter.writeRawVarint32(tag2 + RequestWriter.computeRawVarint32Size(nested) + nested);
        requestWriter.writeTag(5, type);
        requestWriter.writeRawVarint32(nested);
        requestWriter.writeBytes(2, userIdAsByteBlob);
    }
    
    // Serializes a crash event as a length-delimited message: sizes are computed first, then the fields are written.
    public static void writeReport(final RequestWriter requestWriter, final long timeInMillis, final String packageName, final ThrowableInfo ex, final Thread crashedThread, final StackTraceElement[] trace, final Thread[] less, final List<StackTraceElement[]> moreTraces, final int maxCauseDepth, final Map<String, String> customKeys, final byte[] unityMetadata, final ActivityManager.RunningAppProcessInfo processInfo, final int orientation, final String sessionId, final String installationU, final Float batteryLevel, final int batteryVelocity, final boolean proximityEnabled, final long ramUsed, final long diskUsed) throws Exception {
        final ByteBlob sessionIdAsByteBlob = ByteBlob.fromString(sessionId);
        ByteBlob installationUUIdBlob;
        // A null installation id leaves the session without field 4. Otherwise dashes are removed
        // first, so "ab-cd" is encoded as "abcd".
        if (installationU == null) {
            installationUUIdBlob = null;
        } else {
            installationUUIdBlob = ByteBlob.fromString(installationU.replace("-", ""));
        }
        ByteBlob unityMetadataBlob;
        if (unityMetadata != null) {
            final int count = unityMetadata.length;
            // Copies the bytes, so later changes to the caller's array do not change the blob
            // being written.
            final byte[] array = new byte[count];
            System.arraycopy(unityMetadata, 0, array, 0, count);
            unityMetadataBlob = new ByteBlob(array);
        }
        else {
            CrashLogger.DEFAULT.isLoggable(3);
            unityMetadataBlob = null;
        }
        // The event sits at field 10. Its length covers the timestamp, package name, report,
        // device and the optional Unity metadata.
        requestWriter.writeTag(10, 2);
        int total2 = 0;
        total2 += RequestWriter.computeUInt64Size(1, timeInMillis);
        total2 += RequestWriter.computeBytesSize(2, ByteBlob.fromString(packageName));
        final int tag = RequestWriter.computeTagSize(3);
        // The compute methods only read their arguments, so calling computeReportSize again later
        // with the same inputs yields this same size.
        final int reportSizeNested = computeReportSize(ex, crashedThread, trace, less, moreTraces, maxCauseDepth, sessionIdAsByteBlob, installationUUIdBlob, customKeys, processInfo, orientation);
        total2 += tag + RequestWriter.computeRawVarint32Size(reportSizeNested) + reportSizeNested;
        final int tag2 = RequestWriter.computeTagSize(5);
        final int deviceSizeNested = computeDeviceSize(batteryLevel, batteryVelocity, proximityEnabled, orientation, ramUsed, diskUsed);
        total2 += tag2 + RequestWriter.computeRawVarint32Size(deviceSizeNested) + deviceSizeNested;
        if (unityMetadataBlob != null) {
            final int tag3 = RequestWriter.computeTagSize(6);
            final int unityMetadataSizeNested = RequestWriter.computeBytesSize(1, unityMetadataBlob);
            total2 += tag3 + RequestWriter.computeRawVarint32Size(unityMetadataSizeNested) + unityMetadataSizeNested;
        }
        // From here on, the writes must produce exactly total2 bytes.
        requestWriter.writeRawVarint32(total2);
        requestWriter.writeUInt64(1, timeInMillis);
        requestWriter.writeBytes(2, ByteBlob.fromString(packageName));
        
        requestWriter.writeTag(3, 2);
        requestWriter.writeRawVarint32(computeReportSize(ex, crashedThread, trace, less, moreTraces, maxCauseDepth, sessionIdAsByteBlob, installationUUIdBlob, customKeys, processInfo, orientation));
       
        // The threads-and-data message opens inside the report; its nested messages follow
        // directly, with no extra framing.
        requestWriter.writeTag(1, 2);
        requestWriter.writeRawVarint32(computeThreadsAndDataSize(ex, crashedThread, trace, less, moreTraces, maxCauseDepth, sessionIdAsByteBlob, installationUUIdBlob));
        
        // The crashed thread goes first with importance 4, then the other threads with importance
        // 0, matching computeThreadsAndDataSize.
        writeThread(requestWriter, crashedThread, trace, 4, true);
        for (int i = 0, len = less.length; i < len; ++i) {
            writeThread(requestWriter, less[i], moreTraces.get(i), 0, false);
        }
        
        writeThrowable(requestWriter, ex, 1, maxCauseDepth, 2);
        
        requestWriter.writeTag(3, 2);
        requestWriter.writeRawVarint32(computeHeaderSize());
        requestWriter.writeBytes(1, RequestUtils.ZERO);
        requestWriter.writeBytes(2, RequestUtils.ZERO);
        requestWriter.writeUInt64(3, 0L);
        
        // The session message is written field by field, in the order computeSessionSize counts
        // them.
        requestWriter.writeTag(4, 2);
        requestWriter.writeRawVarint32(computeSessionSize(sessionIdAsByteBlob, installationUUIdBlob));
        requestWriter.writeUInt64(1, 0L);
        requestWriter.writeUInt64(2, 0L);
        requestWriter.writeBytes(3, sessionIdAsByteBlob);
        if (installationUUIdBlob != null) {
            requestWriter.writeBytes(4, installationUUIdBlob);
        }
        
        // Each custom key becomes its own field-2 entry holding the key and the value, with a null
        // value written as "".
        if (customKeys != null && !customKeys.isEmpty()) {
            for (final Map.Entry<String, String> entry : customKeys.entrySet()) {
                final int entryTag = 2;
                final int wireType = 2;
                requestWriter.writeTag(entryTag, wireType);
                final int nested3 = computeKeyValueSize(entry.getKey(), entry.getValue());
                requestWriter.writeRawVarint32(nested3);
                requestWriter.writeBytes(1, ByteBlob.fromString(entry.getKey()));
                String string = entry.getValue();
                if (string == null) {
                    string = "";
                }
                requestWriter.writeBytes(2, ByteBlob.fromString(string));
            }
        }
        
        if (processInfo != null) {
            requestWriter.writeBool(3, processInfo.importance != 100);
        }
        requestWriter.writeUInt32(4, orientation);
        // The device message is written inline, and its prefix comes from computeDeviceSize over
        // the same arguments.
        requestWriter.writeTag(5, 2);
        requestWriter.writeRawVarint32(computeDeviceSize(batteryLevel, batteryVelocity, proximityEnabled, orientation, ramUsed, diskUsed));
        if (batteryLevel != null) {
            final float battery = batteryLevel;
            final int framedValue = 13;
            // 13 is 1 << 3 | 5, field 1 with wire type 5 (fixed 32-bit), which matches
            // computeTagSize(1) + 4.
            requestWriter.writeRawVarint32(framedValue);
            final int value = Float.floatToRawIntBits(battery);
            // The float's raw bits are written as four bytes, lowest byte first (little-endian),
            // as fixed32 requires.
            requestWriter.writeRawByte(value & 0xFF);
            requestWriter.writeRawByte(value >> 8 & 0xFF);
            requestWriter.writeRawByte(value >> 16 & 0xFF);
            requestWriter.writeRawByte(value >> 24 & 0xFF);
        }
        final int tag3 = 2;
        final int wireType2 = 0;
        // 2 << 3 | 0 = 16 is the varint tag of field 2, and the zigzagged velocity follows it.
        requestWriter.writeRawVarint32(tag3 << 3 | wireType2);
        final int orientation2 = batteryVelocity;
        requestWriter.writeRawVarint32(orientation2 << 1 ^ orientation2 >> 31);
        requestWriter.writeBool(3, proximityEnabled);
        requestWriter.writeUInt32(4, orientation);
        requestWriter.writeUInt64(5, ramUsed);
        requestWriter.writeUInt64(6, diskUsed);
        
        if (unityMetadataBlob != null) {
            // The Unity metadata goes in field 6 as a nested message that holds the bytes at field
            // 1.
            final int i = 6;
            final int wireType3 = 2;
            requestWriter.writeTag(i, wireType3);
            final int unityMetadataSizeNested2 = RequestWriter.computeBytesSize(1, unityMetadataBlob);
            requestWriter.writeRawVarint32(unityMetadataSizeNested2);
            requestWriter.writeBytes(1, unityMetadataBlob);
        }
    }
    
    public static void writeThrowable(final RequestWriter requestWriter, final ThrowableInfo ex, final int currentDepth, final int maxCauseDepth, final int fieldNumber) throws Exception {
        
        // fieldNumber is 2 for the top throwable and 6 for each nested cause; OR-ing in 0x2 marks
        // the field length-delimited.
        requestWriter.writeRawVarint32(fieldNumber << 3 | 0x2);
        requestWriter.writeRawVarint32(computeThrowableSize(ex, currentDepth, maxCauseDepth));
        requestWriter.writeBytes(1, ByteBlob.fromString(ex.className));
        if (ex.message != null) {
            requestWriter.writeBytes(3, ByteBlob.fromString(ex.message));
        }
        for (final StackTraceElement e : ex.stackTrace) {
            writeFrame(requestWriter, 4, e, true);
        }
        if (ex.cause != null) {
            if (currentDepth < maxCauseDepth) {
                // Recurses one level deeper, so the cause nesting follows the same depth limit as
                // computeThrowableSize.
                writeThrowable(requestWriter, ex.cause, currentDepth + 1, maxCauseDepth, 6);
            }
            else {
                // Past the depth limit, only the number of remaining causes is written, at field
                // 7.
                int orphanCount = 0;
                for (ThrowableInfo ex2 = ex.cause; ex2 != null; ex2 = ex2.cause) {
                    ++orphanCount;
                }
                requestWriter.writeUInt32(7, orphanCount);
            }
        }
    }

    /**
     * The entry sits at field 8 with a fixed enum value of 3 at field 1, followed by the name, the
     * value and the flag.
     */
    public static void writeFlagEntry(final RequestWriter requestWriter, final String name, final String value, final boolean flag) throws Exception {
        final ByteBlob nameBlob = ByteBlob.fromString(name);
        final ByteBlob valueBlob = ByteBlob.fromString(value);
        
        requestWriter.writeTag(8, 2);
        int total = 0;
        total += RequestWriter.computeEnumSize(1, 3);
        total += RequestWriter.computeBytesSize(2, nameBlob);
        total += RequestWriter.computeBytesSize(3, valueBlob);
        total += RequestWriter.computeBoolSize(4, flag);
        requestWriter.writeRawVarint32(total);
        
        requestWriter.writeEnum(1, 3);
        requestWriter.writeBytes(2, nameBlob);
        requestWriter.writeBytes(3, valueBlob);
        requestWriter.writeBool(4, flag);
    }
    
    public static void writeBinaryName(final RequestWriter requestWriter, final String kit, final String platformVersion, final String kitVersion) throws Exception {
        // A null kit is written as an empty string, at field 1 of a field-6 message.
        final ByteBlob kitBlob = ByteBlob.fromString((kit != null) ? kit : "");
        toByteBlobOrNull(null);
        toByteBlobOrNull(null);
        
        int nested = 0;
        nested += RequestWriter.computeBytesSize(1, kitBlob);
        requestWriter.writeTag(6, 2);
        requestWriter.writeRawVarint32(nested);
        requestWriter.writeBytes(1, kitBlob);
        
    }
    
    public static void writeThread(final RequestWriter requestWriter, final Thread thread, final StackTraceElement[] trace, final int importance, final boolean crashedThread) throws Exception {
        // Each thread is written at field 1 of threads-and-data, with frames at field 3 marked
        // in-app when crashedThread is true.
        requestWriter.writeTag(1, 2);
        requestWriter.writeRawVarint32(computeThreadSize(thread, trace, importance, crashedThread));
        requestWriter.writeBytes(1, ByteBlob.fromString(thread.getName()));
        requestWriter.writeUInt32(2, importance);
        for (final StackTraceElement e : trace) {
            writeFrame(requestWriter, 3, e, crashedThread);
        }
    }
}
