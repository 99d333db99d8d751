/*
 * Converts between strings, Java values, Java type names and JDBC type codes. The parser methods
 * read numbers and dates from text and return -1, NaN, null or a fallback instead of throwing.
 * parserValue picks one of them from a target type name and otherwise returns its input unchanged.
 * getDBType, toDBType and getJavaType are fixed if-chains between java.sql.Types codes, SQL type
 * names and Java class names. Each chain ends in a VARCHAR or java.lang.String default for
 * anything unlisted.
 */
package com.solririx.utils;

import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JTypeUtils {

	/**
	 * Any failure, including null or out-of-range text such as "3000000000", returns -1, so a
	 * parsed "-1" cannot be told apart from a failure.
	 */
	public static int parserInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * Uses the same -1 sentinel, which parserDate checks for. "12.5" also gives -1 because
	 * parseLong accepts no decimal point.
	 */
	public static long parserLong(String value) {
		try {
			return Long.parseLong(value);
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * Failures, including a null argument, give NaN. Callers must test with Double.isNaN, since
	 * NaN never equals itself.
	 */
	public static double parserDouble(String value) {
		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
		}
		return Double.NaN;
	}

	/**
	 * Failures give NaN, but too-large text such as "1e40" parses to Infinity rather than failing.
	 */
	public static float parserFloat(String value) {
		try {
			return Float.parseFloat(value);
		} catch (Exception e) {
		}
		return Float.NaN;
	}

	/**
	 * A Date, or null, passes the cast unchanged. Any other object fails the cast and its toString
	 * is read as epoch milliseconds, so Long 0L gives the epoch start while "abc" keeps the
	 * current time.
	 */
	public static Date parserDate(Object date) {		
		Date newdate = null;
		try {
			newdate = (Date) date;
		} catch (Exception e) {
			newdate = new Date();
			long longDate = parserLong(date.toString());
			if (longDate != -1) {
				try {
					newdate = new Date(longDate);
				} catch (Exception e1) {
					return new Date();
				}
			}
		}
		return newdate;
	}
	
	/**
	 * An invalid pattern such as "qq" makes SimpleDateFormat throw, and the result falls back to
	 * date.toString(). A null date makes that fallback throw as well.
	 */
	public static String parserDate(Date date,String format) {		
		try {
			 SimpleDateFormat dateFormat = new SimpleDateFormat(format); 
			return dateFormat.format(date);
		} catch (Exception e) {
			return date.toString();
		}		
	}
	

	public static Date parserDate(String date) {
		Date dateTime = null;
		try {
			// This constructor follows the Date.parse text rules and throws
			// IllegalArgumentException on text it cannot read, which sends control to the
			// epoch-milliseconds retry.
			dateTime = new Date(date);
			return dateTime;
		} catch (Exception e) {
			
		}
		// If parserLong reports -1, the method returns dateTime, which is still null here.
		long longDate = parserLong(date);
		if (longDate != -1) {
			try {
				return new Date(longDate);
			} catch (Exception e) {
				 return null;
			}
		}
		return dateTime;
	}

	public static Object parserValue(String type, Object value) {
		// value and type must be non-null, or getClass or equals throws.
		String vType = value.getClass().getName();
		// This is an exact match on the runtime class name. A Long with "java.lang.Long" is
		// returned as is, but with "long" it goes through parserLong(value.toString()) and comes
		// back as an equal Long.
		if (type.equals(vType)) {
			return value;
		}
		if ("long".equals(type) || "Long".equals(type)
				|| "java.lang.Long".equals(type)) {
			return parserLong(value.toString());
		}
		if ("int".equals(type) || "Integer".equals(type)
				|| "java.lang.Integer".equals(type)) {
			return parserInt(value.toString());
		}
		if ("double".equals(type) || "Double".equals(type)
				|| "java.lang.Double".equals(type)) {
			return parserDouble(value.toString());
		}
		if ("float".equals(type) || "Float".equals(type)
				|| "java.lang.Float".equals(type)) {
			return parserFloat(value.toString());
		}
		// Only these two spellings reach parserDate. A null result falls through, so the original
		// value is returned.
		if ("Date".equals(type) || "java.util.Date".equals(type)) {
			Date date = parserDate(value.toString());
			if(date != null){
				return date;
			}
		}
		return value;
	}

	/**
	 * The constants are distinct, so the order of checks does not matter. Codes without a branch,
	 * such as Types.LONGVARCHAR, reach the VARCHAR default.
	 */
	public static String getDBType(int jdbcType) {
		if (Types.ARRAY == jdbcType) {
			return "ARRAY";
		}
		if (Types.BIGINT == jdbcType) {
			return "BIGINT";
		}
		if (Types.BINARY == jdbcType) {
			return "BINARY";
		}
		if (Types.BIT == jdbcType) {
			return "BIT";
		}
		if (Types.BLOB == jdbcType) {
			return "BLOB";
		}
		if (Types.BOOLEAN == jdbcType) {
			return "BOOLEAN";
		}
		if (Types.CHAR == jdbcType) {
			return "CHAR";
		}
		if (Types.CLOB == jdbcType) {
			return "CLOB";
		}
		if (Types.DATALINK == jdbcType) {
			return "DATALINK";
		}
		if (Types.DATE == jdbcType) {
			return "DATE";
		}
		if (Types.DECIMAL == jdbcType) {
			return "DECIMAL";
		}
		if (Types.DISTINCT == jdbcType) {
			return "DISTINCT";
		}
		if (Types.DOUBLE == jdbcType) {
			return "DOUBLE";
		}
		if (Types.FLOAT == jdbcType) {
			return "FLOAT";
		}
		if (Types.INTEGER == jdbcType) {
			return "INTEGER";
		}
		// This name is mixed case, unlike the others, and matches what toDBType returns for
		// java.lang.Object.
		if (Types.JAVA_OBJECT == jdbcType) {
			return "Object";
		}
		if (Types.LONGNVARCHAR == jdbcType) {
			return "LONGNVARCHAR";
		}
		if (Types.LONGVARBINARY == jdbcType) {
			return "LONGVARBINARY";
		}
		if (Types.NCHAR == jdbcType) {
			return "NCHAR";
		}
		if (Types.NCLOB == jdbcType) {
			return "NCLOB";
		}
		if (Types.NULL == jdbcType) {
			return "NULL";
		}
		if (Types.NUMERIC == jdbcType) {
			return "NUMERIC";
		}
		if (Types.NVARCHAR == jdbcType) {
			return "NVARCHAR";
		}
		if (Types.OTHER == jdbcType) {
			return "OTHER";
		}
		if (Types.REAL == jdbcType) {
			return "REAL";
		}
		if (Types.REF == jdbcType) {
			return "REF";
		}
		if (Types.ROWID == jdbcType) {
			return "ROWID";
		}
		if (Types.SMALLINT == jdbcType) {
			return "SMALLINT";
		}
		if (Types.SQLXML == jdbcType) {
			return "SQLXML";
		}
		if (Types.STRUCT == jdbcType) {
			return "STRUCT";
		}
		if (Types.TIME == jdbcType) {
			return "TIME";
		}
		if (Types.TIMESTAMP == jdbcType) {
			return "TIMESTAMP";
		}
		if (Types.TINYINT == jdbcType) {
			return "TINYINT";
		}
		if (Types.VARBINARY == jdbcType) {
			return "VARBINARY";
		}
		if (Types.VARCHAR == jdbcType) {
			return "VARCHAR";
		}
		return "VARCHAR";
	}

	/**
	 * Names are matched ignoring case, and the first match wins, so reordering the checks changes
	 * results. "java.lang.String" and "String" give "VARCHAR". "java.math.BigDecimal" gives
	 * "DECIMAL". Unknown names give "VARCHAR".
	 */
	public static String toDBType(String javaType) {
		if ("java.lang.Object[]".equalsIgnoreCase(javaType)) {
			return "ARRAY";
		}
		if ("java.lang.Long".equalsIgnoreCase(javaType)
				|| "long".equalsIgnoreCase(javaType)) {
			return "BIGINT";
		}
		if ("byte[]".equalsIgnoreCase(javaType)) {
			return "BINARY";
		}
		if ("java.lang.Boolean".equalsIgnoreCase(javaType)
				|| "boolean".equalsIgnoreCase(javaType)) {
			return "BOOLEAN";
		}
		if ("java.io.Serializable".equalsIgnoreCase(javaType)) {
			return "BLOB";
		}
		if ("java.lang.Character".equalsIgnoreCase(javaType)
				|| "char".equalsIgnoreCase(javaType)) {
			return "CHAR";
		}
		// The case-insensitive match lets the short name "Date" that parserValue accepts land here
		// too.
		if ("java.util.Date".equalsIgnoreCase(javaType)
				|| "date".equalsIgnoreCase(javaType)) {
			return "DATE";
		}
		if ("java.math.BigDecimal".equalsIgnoreCase(javaType)) {
			return "DECIMAL";
		}
		if ("java.lang.Double".equalsIgnoreCase(javaType)
				|| "double".equalsIgnoreCase(javaType)) {
			return "DOUBLE";
		}
		if ("java.lang.Float".equalsIgnoreCase(javaType)
				|| "float".equalsIgnoreCase(javaType)) {
			return "FLOAT";
		}
		if ("java.lang.Integer".equalsIgnoreCase(javaType)
				|| "int".equalsIgnoreCase(javaType)) {
			return "INTEGER";
		}
		if ("java.lang.Object".equalsIgnoreCase(javaType)
				|| "object".equalsIgnoreCase(javaType)) {
			return "Object";
		}
		if ("java.math.BigDecimal".equalsIgnoreCase(javaType)) {
			return "NUMERIC";
		}
		if ("java.lang.String".equalsIgnoreCase(javaType)
				|| "String".equalsIgnoreCase(javaType)) {
			return "VARCHAR";
		}
		// Names without a branch, including "java.lang.Short" and "java.lang.Byte" from
		// getJavaType, also become VARCHAR.
		return "VARCHAR";
	}

	/**
	 * Feeding the result back into toDBType does not always restore the JDBC name: Types.BIT gives
	 * "java.lang.Boolean", which toDBType turns into "BOOLEAN".
	 */
	public static String getJavaType(int jdbcType) {
		if (Types.ARRAY == jdbcType) {
			return "java.lang.Object[]";
		}
		if (Types.BIGINT == jdbcType) {
			return "java.lang.Long";
		}
		if (Types.BINARY == jdbcType) {
			return "byte[]";
		}
		if (Types.BIT == jdbcType) {
			return "java.lang.Boolean";
		}
		if (Types.BLOB == jdbcType) {
			return "java.io.Serializable";
		}
		if (Types.BOOLEAN == jdbcType) {
			return "java.lang.Boolean";
		}
		if (Types.CHAR == jdbcType) {
			return "java.lang.Character";
		}
		if (Types.CLOB == jdbcType) {
			return "java.lang.String";
		}
		if (Types.DATE == jdbcType) {
			return "java.util.Date";
		}
		if (Types.DECIMAL == jdbcType) {
			return "java.math.BigDecimal";
		}
		if (Types.DOUBLE == jdbcType) {
			return "java.lang.Double";
		}
		if (Types.FLOAT == jdbcType) {
			return "java.lang.Float";
		}
		if (Types.INTEGER == jdbcType) {
			return "java.lang.Integer";
		}
		if (Types.JAVA_OBJECT == jdbcType) {
			return "java.lang.Object";
		}
		if (Types.LONGNVARCHAR == jdbcType) {
			return "java.lang.String";
		}
		if (Types.LONGVARBINARY == jdbcType) {
			return "byte[]";
		}
		if (Types.NCHAR == jdbcType) {
			return "java.lang.String";
		}
		if (Types.NCLOB == jdbcType) {
			return "java.lang.String";
		}
		if (Types.NULL == jdbcType) {
			return "java.lang.String";
		}
		if (Types.NUMERIC == jdbcType) {
			return "java.math.BigDecimal";
		}
		if (Types.NVARCHAR == jdbcType) {
			return "java.lang.String";
		}
		if (Types.OTHER == jdbcType) {
			return "java.lang.Object";
		}
		if (Types.REAL == jdbcType) {
			return "java.lang.Float";
		}
		if (Types.REF == jdbcType) {
			return "java.lang.String";
		}
		if (Types.ROWID == jdbcType) {
			return "java.lang.String";
		}
		if (Types.SMALLINT == jdbcType) {
			return "java.lang.Short";
		}
		if (Types.SQLXML == jdbcType) {
			return "java.lang.String";
		}
		if (Types.STRUCT == jdbcType) {
			return "java.lang.String";
		}
		if (Types.TIME == jdbcType) {
			// TIME, TIMESTAMP and DATE all map to java.util.Date, so toDBType turns each of them
			// into "DATE".
			return "java.util.Date";
		}
		if (Types.TIMESTAMP == jdbcType) {
			return "java.util.Date";
		}
		if (Types.TINYINT == jdbcType) {
			return "java.lang.Byte";
		}
		if (Types.VARBINARY == jdbcType) {
			// VARBINARY maps to java.io.Serializable, which toDBType turns into "BLOB", whereas
			// BINARY and LONGVARBINARY give byte[].
			return "java.io.Serializable";
		}
		if (Types.VARCHAR == jdbcType) {
			return "java.lang.String";
		}
		// Codes without a branch, such as Types.LONGVARCHAR, DATALINK and DISTINCT, default to
		// String.
		return "java.lang.String";
	}

}
