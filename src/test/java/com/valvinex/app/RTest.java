/*
 * Checks, by reflection over every nested class of R, that each field's int id has 0x7f as its top
 * byte, shares one type byte (bits 16 to 23) with its class's other fields, and is unique. It also
 * checks that no two classes claim the same type byte.
 */
package com.valvinex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
  @Test
  public void idsHaveAaptFormAndAreUnique() throws Exception {
    Map<Integer, String> typeOwners = new HashMap<>();
    Map<Integer, String> idOwners = new HashMap<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Integer typeByte = null;
      for (Field field : type.getDeclaredFields()) {
        String name = type.getSimpleName() + "." + field.getName();
        // Passing null reads the field as static; a non-static or non-int field throws and fails
        // the test.
        int id = field.getInt(null);
        assertEquals(name + " package", 0x7f, id >>> 24);
        int fieldType = (id >>> 16) & 0xff;
        // The first field sets the class's expected type byte; for example, 0x7f040001 gives 0x04.
        if (typeByte == null) {
          typeByte = fieldType;
        }
        assertEquals(name + " type byte", (int) typeByte, fieldType);
        String other = idOwners.put(id, name);
        assertTrue(name + " repeats " + other, other == null);
      }
      // A class with no fields leaves typeByte null, so it claims no type byte.
      if (typeByte != null) {
        String other = typeOwners.put(typeByte, type.getSimpleName());
        assertTrue(type.getSimpleName() + " shares its type byte with " + other, other == null);
      }
    }
  }
}
