/*
 * Immutable record of nine values that a(f92) serializes: it converts the three strings through
 * g92.j, sums the encoded size of every field under its field number, writes w(9, 2) and the total
 * via u, then writes the same fields in the same order. Null string conversions are skipped in
 * both the sizing and the writing pass, so the declared size matches the body.
 */
package unnamed;

public class RequestRecord implements x52.g {

    public final int count;
    public final int level;
    public final int type;
    public final long timestamp;
    public final long duration;

    public final String name;
    public final String tag;
    public final String payload;

    public final boolean flag;

    public RequestRecord(x52 owner, int type, String name, int count, long timestamp, long duration,
                  boolean flag, int level, String tag, String payload) {
        this.type = type;
        this.name = name;
        this.count = count;
        this.timestamp = timestamp;
        this.duration = duration;
        this.flag = flag;
        this.level = level;
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public void a(f92 output) throws Exception {
        final int type = this.type;
        final String name = this.name;
        final int count = this.count;
        final long timestamp = this.timestamp;
        final long duration = this.duration;
        final boolean flag = this.flag;
        final int level = this.level;
        final String tag = this.tag;
        final String payload = this.payload;

        // convert string fields
        final d92 nameBlob = g92.j(name);
        final d92 payloadBlob = g92.j(payload);
        final d92 tagBlob = g92.j(tag);

        // calculate layout size
        int size = 0;
        // Each size term must use the same field number and type as its write below; changing one
        // side alone makes the declared size disagree with what is written.
        size += f92.e(3, type);
        size += (nameBlob  == null) ? 0 : f92.b(4, nameBlob);
        size += f92.i(5, count);
        size += f92.l(6, timestamp);
        size += f92.l(7, duration);
        size += f92.a(10, flag);
        size += f92.i(12, level);
        size += (tagBlob     == null) ? 0 : f92.b(13, tagBlob);
        size += (payloadBlob == null) ? 0 : f92.b(14, payloadBlob);

        // write header and size
        output.w(9,
                2);
        // The size is written before any field, which is why every size is summed first.
        output.u(size);

        // write layout data
        output.s(3, type);
        if (nameBlob != null) {
            output.r(4, nameBlob);
        }
        output.x(5, count);
        output.y(6, timestamp);
        output.y(7, duration);
        output.p(10, flag);
        output.x(12, level);

        if (tagBlob != null) {
            output.r(13, tagBlob);
        }

        if (payloadBlob != null) {
            output.r(14, payloadBlob);
        }
    }

}
