/*
 * Checks CollectionMerger on lists, maps and arrays, the recursive clear of nested collections,
 * SQL IN value lists built from rows or arrays, and JTypeUtils mappings between JDBC type codes,
 * database type names and Java class names.
 */
package tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solririx.utils.CollectionMerger;
import com.solririx.utils.JTypeUtils;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CollectionsAndSqlTest {

	@Test
	public void mergeListsMapsAndArrays() {
		// Lists are joined in order; a null first list gives just the second list's elements.
		assertEquals(Arrays.asList(1, 2, 3), CollectionMerger.merge(Arrays.asList(1), Arrays.asList(2, 3)));
		assertEquals(Arrays.asList(2), CollectionMerger.merge(null, Arrays.asList(2)));
		Map first = new HashMap();
		first.put("a", 1);
		Map second = new HashMap();
		second.put("a", 2);
		second.put("b", 3);
		// On the duplicate key "a" the first map's 1 survives, and "b" comes from the second map.
		Map merged = (Map) CollectionMerger.merge(first, second);
		assertEquals(1, merged.get("a"));
		assertEquals(3, merged.get("b"));
		assertArrayEquals(new Object[] { "x", "y", "z" },
				(Object[]) CollectionMerger.merge(new String[] { "x" }, new String[] { "y", "z" }));
		// Two values that are neither list, map nor array give null.
		assertNull(CollectionMerger.merge("not", "mergeable"));
	}

	@Test
	public void clearNestedListsAndMaps() {
		List inner = new ArrayList(Arrays.asList(1, 2));
		Map innerMap = new HashMap();
		innerMap.put("k", inner);
		List outer = new ArrayList(Arrays.asList(innerMap, "s"));
		// Emptying reaches into nested members: the map inside the list, and the list inside that
		// map, end up empty too.
		tool.clear(outer);
		assertTrue(outer.isEmpty());
		assertTrue(innerMap.isEmpty());
		assertTrue(inner.isEmpty());
	}

	@Test
	public void sqlInValues() {
		List list = new ArrayList();
		Map row = new HashMap();
		row.put("name", "O'Neil");
		list.add(row);
		list.add(new HashMap());
		// Quotes are doubled inside quoted values, so O'Neil becomes 'O''Neil'. A row lacking the
		// key takes the default; with no default and no quoting, it leaves an empty item after the
		// comma.
		assertEquals("'O''Neil','none'", tool.sqlInValues(list, "name", "none", true));
		assertEquals("O'Neil,", tool.sqlInValues(list, "name", null, false));
		// Empty lists, empty arrays and null arrays all give '' when quoting, and a null array
		// element also becomes ''.
		assertEquals("''", tool.sqlInValues(new ArrayList(), "name", null, true));
		assertEquals("'a''b',''", tool.sqlInValues(new Object[] { "a'b", null }, null, true));
		assertEquals("1,2", tool.sqlInValues(new Object[] { 1, 2 }, null, false));
		assertEquals("''", tool.sqlInValues(new Object[0], null, true));
		assertEquals("''", tool.sqlInValues((Object[]) null, null, true));
	}

	@Test
	public void jdbcAndJavaTypes() {
		assertEquals("BIGINT", JTypeUtils.getDBType(Types.BIGINT));
		assertEquals("Object", JTypeUtils.getDBType(Types.JAVA_OBJECT));
		// Unknown codes fall back to VARCHAR for the database name and to java.lang.String for the
		// Java type; toDBType accepts both short and full class names.
		assertEquals("VARCHAR", JTypeUtils.getDBType(-12345));
		assertEquals("VARCHAR", JTypeUtils.toDBType("java.lang.String"));
		assertEquals("VARCHAR", JTypeUtils.toDBType("String"));
		assertEquals("INTEGER", JTypeUtils.toDBType("int"));
		assertEquals("DECIMAL", JTypeUtils.toDBType("java.math.BigDecimal"));
		assertEquals("DATE", JTypeUtils.toDBType("java.util.Date"));
		assertEquals("java.lang.String", JTypeUtils.getJavaType(Types.NVARCHAR));
		assertEquals("java.util.Date", JTypeUtils.getJavaType(Types.TIMESTAMP));
		assertEquals("java.lang.Short", JTypeUtils.getJavaType(Types.SMALLINT));
		assertEquals("java.lang.String", JTypeUtils.getJavaType(-12345));
		assertEquals("java.lang.String", JTypeUtils.getJavaType(Types.LONGNVARCHAR));
		assertEquals(new Date(1505551361000L), JTypeUtils.parserValue("java.util.Date", "1505551361000"));
	}
}
