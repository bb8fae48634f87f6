/*
 * Checks the generated R id classes through reflection. The first test reads every nested class
 * except styleable and requires each field to be an id with package byte 0x7f and one type byte
 * shared within the class. Ids must also be distinct within a class, and type bytes distinct
 * across classes. The second test requires each styleable table to be strictly ascending, and each
 * index field to point at the attr id that its name gives.
 */
package com.example.mypushtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RTest {

    @Test
    public void everyTypeClassHoldsDistinctIdsWithOneTypeByte() throws Exception {
        // Maps each type byte to the first class that took it, so a second class with the same
        // byte fails at the put below.
        Map<Integer, String> classOfTypeByte = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Map<Integer, String> nameOfId = new HashMap<>();
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift keeps the top byte positive, so 0x7f compares directly.
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's type byte: for example, 0x7f0b0052 gives
                    // 0x0b.
                    typeByte = (id >> 16) & 0xff;
                }
                assertEquals(name + " type byte", (int) typeByte, (id >> 16) & 0xff);
                String other = nameOfId.put(id, name);
                assertTrue(name + " shares its id with " + other, other == null);
            }
            // A class with no fields leaves typeByte null and fails here.
            assertNotNull(type.getSimpleName() + " holds no id", typeByte);
            String other = classOfTypeByte.put(typeByte, type.getSimpleName());
            assertTrue(type.getSimpleName() + " shares its type byte with " + other, other == null);
        }
        assertEquals(0x7f0b0052, R.layout.mobpush_notification_layout);
    }

    @Test
    public void everyStyleableIndexLandsOnItsAttr() throws Exception {
        Map<String, int[]> tables = new HashMap<>();
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int[].class) {
                int[] table = (int[]) field.get(null);
                // Strict order means a repeated id fails too.
                for (int i = 1; i < table.length; i++) {
                    assertTrue(field.getName() + " is not sorted at " + i, table[i - 1] < table[i]);
                }
                tables.put(field.getName(), table);
            }
        }
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            String table = null;
            for (String candidate : tables.keySet()) {
                // The longest matching table name wins, so with tables A and A_B, field A_B_c goes
                // to A_B.
                if (name.startsWith(candidate + "_") && (table == null || candidate.length() > table.length())) {
                    table = candidate;
                }
            }
            assertNotNull(name + " names no table", table);
            int index = field.getInt(null);
            int[] ids = tables.get(table);
            assertTrue(name + " = " + index + " is outside " + table, index >= 0 && index < ids.length);
            // If no attr field has the name that follows the table name and underscore, getField
            // throws and the test fails.
            int attr = R.attr.class.getField(name.substring(table.length() + 1)).getInt(null);
            assertEquals(name, attr, ids[index]);
        }
    }
}
