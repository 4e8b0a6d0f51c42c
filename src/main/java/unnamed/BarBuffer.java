/*
 * Turns chart entries into bar rectangles and packs them into data as four floats per bar: left,
 * top, right, bottom. feed centers each bar on its x using barWidth, places its ends at y and
 * zero, scales the non-zero end by phaseY, and writes the bar through addBar, which advances
 * index. feed resets index to 0 at the end, so the next feed overwrites data from the start.
 */
package unnamed;

public class BarBuffer {
   public final float[] data;
   public int index;
   public boolean inverted;
   public float barWidth;
   public float phaseX;
   public float phaseY;
   public boolean stacked;

   public BarBuffer(int size, int dataSetCount, boolean stacked) {
      this.index = 0;
      this.phaseX = 1f;
      this.phaseY = 1f;
      this.index = 0;
      // Must hold four floats for every bar that a single feed writes.
      this.data = new float[size];
      this.stacked = false;
      this.inverted = false;
      this.barWidth = 1f;
      this.stacked = stacked;
   }

   public void addBar(float left, float top, float right, float bottom) {
      float[] buffer = this.data;
      int start = this.index;
      int next = start + 1;
      this.index = next;
      buffer[start] = left;
      int next1 = next + 1;
      this.index = next1;
      buffer[next] = top;
      int next2 = next1 + 1;
      this.index = next2;
      buffer[next1] = right;
      this.index = next2 + 1;
      buffer[next2] = bottom;
   }

   public void feed(ChartEntry chartEntry) {
      // phaseX limits how many entries are drawn. With 5 entries and phaseX 0.5, count is 2.5, so
      // the loop runs for i = 0, 1 and 2.
      float count = chartEntry.getEntryCount() * this.phaseX;
      float halfWidth = this.barWidth / 2f;
      for(int i = 0; i < count; ++i) {
         FloatSize entry = chartEntry.getEntryForIndex(i);
         if(entry != null) {
            float x = entry.x;
            float y = entry.y;
            float left = x - halfWidth;
            float right = x + halfWidth;
            float top;
            float bottom;
            // Inverted bars swap the positive and negative ends
            if(this.inverted) {
               top = y <= 0.0f ? y : 0.0f;
               bottom = y >= 0.0f ? y : 0.0f;
            }
            else {
               top = y >= 0.0f ? y : 0.0f;
               bottom = y <= 0.0f ? y : 0.0f;
            }
            // Only one end is scaled. For y = -2, phaseY 0.5 and no inversion, top stays 0 and
            // bottom becomes -1.
            if(top > 0.0f) {
               top *= this.phaseY;
            }
            else {
               bottom *= this.phaseY;
            }

            this.addBar(left, top, right, bottom);
         }
      }

      this.index = 0;
   }
}
