/*
 * Formats numbers with exactly two decimals, and shows amounts over one million in units of ten
 * thousand through a string resource.
 */
package com.lorrevel.enote.utils;

import com.lorrevel.enote.R;
import com.lorrevel.enote.globals.MyApp;

import java.text.NumberFormat;

public class NumberUtils {

    private static double TEN_THOUSAND = 10000;

    private static double MILLION = 1000000;

    public static String getDoubleDigitsStr(double number) {

        NumberFormat nf = getDoubleDigitsFormat();
        return nf.format(number);
    }

    private static NumberFormat getDoubleDigitsFormat() {
        // Uses the default locale, so grouping and decimal marks follow the device; e.g. 1234.5
        // becomes "1,234.50" in an English locale.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        return nf;
    }

    public static String getDoubleDigitsStr(String numberStr) {
        String result = "";
        try {
            double d = Double.valueOf(numberStr).doubleValue();
            result = getDoubleDigitsStr(d);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 金额显示，万元显示
     * @param money
     * @return
     */
    public static String formMillion(double money) {
        String result = "";

        // The test is strictly greater: 1,000,000 itself prints as "1,000,000.00", while 2,500,000
        // becomes "250.00" inserted into the resource text.
        if(money > MILLION) {
            result = String.format(MyApp.getContext().getString(R.string.day_detail_item_ten_thousand),getDoubleDigitsStr(money/TEN_THOUSAND));
        } else {
            result = getDoubleDigitsStr(money);
        }

        return result;
    }


    /**
     * 金额显示，万元显示
     * @param moneyStr
     * @return
     */
    public static String formMillion(String moneyStr) {

        // A null or unparseable string falls back to 0 and prints as "0.00".
        return formMillion(StringUtils.str2Double(moneyStr, 0).doubleValue());
    }

}
