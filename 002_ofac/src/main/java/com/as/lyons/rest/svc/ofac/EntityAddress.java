package com.as.lyons.rest.svc.ofac;

/**
 * An additional address of a FullEntity; nothing here reads its details, so it holds none.
 */
public class EntityAddress {
}
