/*
 * JSON object node whose members live in an OrderedTreeMap; equality and hash code delegate to
 * that map, so two elements with equal member maps are equal.
 */
package app.core;

// 内部 JSON 对象元素
// 基于 OrderedTreeMap 实现的 JSON 对象结构
public final class JsonObjectElement extends JsonNode {
    public final OrderedTreeMap map;

    public JsonObjectElement() {
        map = new OrderedTreeMap();
    }

    @Override
    public final boolean equals(Object o) {
        return o == this || (o instanceof JsonObjectElement && ((JsonObjectElement) o).map.equals(this.map));
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    public final JsonNode getChild(String name) {
        return (JsonNode) this.map.get(name);
    }
}
