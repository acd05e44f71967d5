/*
 * Base for the server beans. Gson fills id, title and type by reflection, and Serializable lets
 * beans be written into Intents and Bundles.
 */
package tsou.lib.base;

import java.io.Serializable;

public class TsouBean implements Serializable {
    protected String id;
    protected String title;
    protected String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
