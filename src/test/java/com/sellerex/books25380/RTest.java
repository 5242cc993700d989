/*
 * Checks through reflection that every static int field in R's nested classes has 0x7f as its top
 * byte, one second byte per nested class that no other class shares, and a value found nowhere
 * else.
 */
package com.sellerex.books25380;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInThePackageWithOneTypeBytePerClassAndNoRepeats() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads a static field, so an instance field or a non-int field
                // throws and fails the test.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // For example, 0x7f030001 gives type byte 0x03 and package byte 0x7f.
                int idType = (id >> 16) & 0xff;
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                if (typeByte == null) {
                    typeByte = idType;
                    // The first field fixes this class's type byte; add returns false if another
                    // class already took it.
                    assertTrue(name + " type byte shared", typeBytes.add(typeByte));
                }
                assertEquals(name + " type byte", (int) typeByte, idType);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Keeps the test from passing when R declares no fields at all.
        assertTrue("R holds no ids", !ids.isEmpty());
    }
}
