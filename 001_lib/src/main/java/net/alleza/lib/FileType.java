/*
 * Lists the file categories; OTHER is first, so its ordinal is zero.
 */
package net.alleza.lib;

public enum FileType {
    OTHER,
    TEXT,
    IMAGE,
    AUDIO,
    VIDEO,
    ZIP,
}
