/*
 * Builds an uppercase identifier from the current time, a process-wide counter, the process id and
 * a hash of an install id. The constructor packs ten bytes and hex-encodes them. It then joins
 * slices of that text with the first 12 characters of the hashed install id as four dash-separated
 * groups.
 */
package unnamed;

import android.os.Process;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class UniqueId {

    /**
     * Incrementing counter. Only its low two bytes go into the id, so it wraps around.
     */
    public static final AtomicLong counter = new AtomicLong(0L);

    /**
     * Static, so each construction overwrites it and toString on any instance returns the id from
     * the latest constructor call.
     */
    public static String uniqueId;

    public UniqueId(InstallIdProvider context) {
        byte[] combined = {(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                        (byte) 0, (byte) 0, (byte) 0};
        Date time = new Date();
        long timeMillis = time.getTime();

        // getTime() seconds
        long epochSeconds = timeMillis / 1000;

        // getTime() millis
        long milliSeconds = timeMillis % 1000;

        // add timestamp seconds first (4 bytes)
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        // ByteBuffer writes big-endian by default, so the most significant byte comes first, and
        // calling order() after putInt changes nothing already written. The int cast keeps the low
        // 32 bits of the seconds.
        buffer.putInt((int)epochSeconds);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        byte[] oints = buffer.array();
        combined[0] = oints[0];
        combined[1] = oints[1];
        combined[2] = oints[2];
        combined[3] = oints[3];

        // add timestamp millis next (2 bytes)
        byte[] millis = toBytes(milliSeconds);
        // Millis runs from 0 to 999; 999, for example, gives bytes 0x03 and 0xE7.
        combined[4] = millis[0];
        combined[5] = millis[1];

        // add counter (2 bytes)
        byte[] counterArray = toBytes(counter.incrementAndGet());
        combined[6] = counterArray[0];
        combined[7] = counterArray[1];

        // get process id (2 bytes)
        byte[] pidArray = toBytes(Integer.valueOf(Process.myPid()).shortValue());
        // shortValue keeps only the low 16 bits of the pid.
        combined[8] = pidArray[0];
        combined[9] = pidArray[1];

        // transform the above 10 bytes seq to hex string
        String seqPlusContextHex = ByteUtils.hashToHex(context.getInstallId());
        String seqHex = ByteUtils.toHex(combined);
        // The groups take characters 0-12, 12-16 and 16-20 of seqHex, plus 12 characters of the
        // hashed install id. The US locale keeps formatting and uppercasing the same whatever the
        // device language.
        uniqueId = String.format(Locale.US, "%s-%s-%s-%s", seqHex.substring(0, 12), seqHex.substring(12, 12 + 4), seqHex.subSequence(16, 16 + 4), seqPlusContextHex.substring(0, 12))
                .toUpperCase(Locale.US);
    }

    @Override
    public String toString() {
        return uniqueId;
    }

    /**
     * Keeps the low 16 bits of i, most significant byte first; for example, 65537 gives 0x00 and
     * 0x01.
     */
    public static byte[] toBytes(long i) {
        final byte[] result = new byte[2];
        ByteBuffer buffer = ByteBuffer.allocate(Short.BYTES);
        buffer.putShort((short)i);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        byte[] bArray = buffer.array();
        result[0] = bArray[0];
        result[1] = bArray[1];
        return result;
    }
}
