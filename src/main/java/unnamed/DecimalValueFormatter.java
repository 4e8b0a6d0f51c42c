package unnamed;

import java.text.DecimalFormat;

/**
 * Decimal value formatter
 */
public class DecimalValueFormatter implements qc0{

    //number of decimal places
    public int decimalPlaces = 0;
    public DecimalFormat decimalFormat;

    //Constructor to configure decimal format based on the decimal places
    public DecimalValueFormatter(final int decimalPlaces) {

        this.decimalPlaces = decimalPlaces;

        final StringBuffer sBuffer = new StringBuffer();
        // Builds the fraction part of the pattern. For example, 2 gives ".00", and 0 or a negative
        // value gives no decimal part.
        for(int i = 0; i < decimalPlaces; ++i){

            if(i == 0){
                sBuffer.append(".");
            }

            sBuffer.append("0");
        }

        //Instantiating the decimal formatter
        this.decimalFormat = new DecimalFormat(StringUtils2.newBuilder("###,###,###,##0").append(sBuffer.toString()).toString());
    }

    /*
     * Format the given float value to decimal string
     *
     */
    @Override
    public String a(final float value, final rb0 axisBase) {

        //Applying decimal format to the value and returns the data
        return decimalFormat.format(value);
    }
}
