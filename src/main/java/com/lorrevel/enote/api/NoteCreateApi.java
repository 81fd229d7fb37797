/*
 * Builds the parameters for saving a new note: the item name and any remark go through the
 * project's Base64 utility, count and unit prices are sent as given, and cost total, sale total
 * and gross profit are derived from those strings before the map reaches convert.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;
import com.lorrevel.enote.utils.Base64;
import com.lorrevel.enote.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NoteCreateApi extends BaseApi {
    public static final int TAG = 1001;

    private static final String METHOD = "esynt.note.save";

    private static final String KEY_METHOD = "method";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_COUNT = "count";
    private static final String KEY_COST_AMOUNT = "costAmount";
    private static final String KEY_SALE_AMOUNT = "saleAmount";
    private static final String KEY_REMARK = "remark";
    private static final String KEY_CREATE_TIME = "createTime";
    private static final String KEY_NAME = "name";
    private static final String KEY_GROSS_PROFIT = "grossProfit";

    private static final String KEY_COST_TOTAL = "costAmountTotal";
    private static final String KEY_SALE_TOTAL = "saleAmountTotal";

    public static Map<String, String> getParams(String name, String count, String cost,
                                                String sale, String date, String grossProfit, String remark) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        params.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        // getBytes() uses the platform default charset and throws NullPointerException if name is
        // null.
        params.put(KEY_NAME, Base64.encode(name.getBytes()));
        params.put(KEY_COUNT, count);
        params.put(KEY_COST_AMOUNT, cost);
        params.put(KEY_SALE_AMOUNT, sale);

        // When StringUtils.isEmpty reports the remark empty, the remark key is left out of the map
        // entirely rather than sent blank.
        if (!StringUtils.isEmpty(remark)) {
            params.put(KEY_REMARK, Base64.encode(remark.getBytes()));
        }

        params.put(KEY_CREATE_TIME, date);

        // totals and gross profit are computed here from count and unit prices
        double quantity = StringUtils.str2Double(count, 0.0);
        double unitCost = StringUtils.str2Double(cost, 0.0);
        double unitPrice = StringUtils.str2Double(sale, 0.0);
        // With parsed values 3, 2.5 and 4, costAmountTotal is "7.5", saleAmountTotal "12.0" and
        // grossProfit 12.0 - 7.5 = "4.5"; String.valueOf prints full double precision, so 3 at 0.1
        // gives "0.30000000000000004".
        params.put(KEY_COST_TOTAL, String.valueOf(quantity * unitCost));
        params.put(KEY_SALE_TOTAL, String.valueOf(quantity * unitPrice));
        params.put(KEY_GROSS_PROFIT, String.valueOf(quantity * unitPrice - quantity * unitCost));
        return convert(params);
    }
}
