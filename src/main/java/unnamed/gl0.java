package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** {@link JsonUtils} under its short name: b(object) is the object as a JSON tree, whose b() is its JSON object. */
public class gl0 {
    public Tree b(Object object) {
        return new Tree(JsonUtils.GSON.toJsonTree(object));
    }

    public static class Tree {
        private final JsonElement element;

        Tree(JsonElement element) {
            this.element = element;
        }

        public JsonObject b() {
            return element.getAsJsonObject();
        }
    }
}
