/*
 * Collects request parameters and the charset THttpRequest uses to URL-encode them, which is utf-8
 * unless setEncoding changes it.
 */
package to8to.find.company.activity.network;

import java.util.HashMap;
import java.util.Map;

public class TParamBuilder {
    private Map<String, String> params;
    private String encoding = "utf-8";

    /**
     * Keeps the given map itself, so add writes into it; a repeated key replaces the earlier
     * value.
     */
    public TParamBuilder(Map<String, String> params) {
        this.params = params;
    }

    public TParamBuilder() {
        this(new HashMap<String, String>());
    }

    public TParamBuilder add(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getEncoding() {
        return encoding;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
