/*
 * A stored row that can give back its object serialized as JSON.
 */
package app.core;

/**
 * A stored row that keeps its object as JSON.
 */
public interface Entity {

    String getJson();
}
