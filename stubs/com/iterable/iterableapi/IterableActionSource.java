// Stands in for Iterable's IterableActionSource (com.iterable:iterableapi is not served): where an action came from
package com.iterable.iterableapi;

public enum IterableActionSource {
    PUSH,
    APP_LINK,
    IN_APP
}
