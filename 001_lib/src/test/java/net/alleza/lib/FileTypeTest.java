/*
 * Checks that OTHER is declared first in FileType, so its ordinal is zero.
 */
package net.alleza.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FileTypeTest {
    @Test
    void otherIsFirst() {
        assertEquals(0, FileType.OTHER.ordinal());
    }
}
