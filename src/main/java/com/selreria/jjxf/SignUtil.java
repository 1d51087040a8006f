/*
 * Builds the payment sign from the parameters sorted by key, joined as key=value pairs with no
 * separator. Entries named sign or signType and null values are skipped. The secret key is
 * appended, any & removed, and the MD5Util.md5 result lowercased.
 */
package com.selreria.jjxf;

import java.util.Map;
import java.util.TreeMap;

public class SignUtil {
    public static String sign(Map<String, String> parameters, String secretKey) {
        TreeMap<String, String> sortedParams = new TreeMap<String, String>(parameters);
        StringBuilder paramStringBuilder = new StringBuilder(1024);
        for (Map.Entry<String, String> kvfield : sortedParams.entrySet()) {
            if ("sign".equals(kvfield.getKey())||"signType".equals(kvfield.getKey()) || kvfield.getValue() == null) {
                continue; //null值不参与sign签名
            }
            paramStringBuilder.append(kvfield.getKey());
            paramStringBuilder.append("=").append(kvfield.getValue());
        }
        paramStringBuilder.append(secretKey);
        // For {b=2, a=1, signType=MD5} and key K, the hashed input is a=1b=2K.
        return (MD5Util.md5(paramStringBuilder.toString().replaceAll("&",""))).toLowerCase();
    }
}
