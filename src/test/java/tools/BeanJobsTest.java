/*
 * Checks the tool's bean helpers on small account beans: reading, typing and setting properties
 * with conversion from strings, copying and printing beans, creating instances by class name and
 * constructor arguments, BeanOperator's underscore-name lookup, and sorting lists by a field with
 * nulls, dates, inherited fields and a missing field. The assertions read private fields directly,
 * which Java allows inside the enclosing class.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solririx.utils.BeanOperator;
import com.solririx.utils.sorter.Sorter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class BeanJobsTest {

	/**
	 * Only userName and score have getters and setters; rank and when have none, so the
	 * expectations on them show the helpers also reach plain private fields.
	 */
	public static class Account {
		private String userName;
		private int score;
		private Integer rank;
		private Date when;

		public Account() {
		}

		public Account(String userName, Integer rank) {
			this.userName = userName;
			this.rank = rank;
		}

		public Account(String userName, Integer rank, Date when) {
			this(userName, rank);
			this.when = when;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public int getScore() {
			return score;
		}

		public void setScore(int score) {
			this.score = score;
		}
	}

	@Test
	public void propertyGetSetAndType() {
		Account account = new Account("tom", 3);
		assertEquals("tom", tool.getBeanPropertyValue(account, "userName"));
		assertNull(tool.getBeanPropertyValue(account, "missing"));
		// The declared type comes back: Integer for the boxed rank and int for the primitive
		// score.
		assertEquals(Integer.class, tool.getBeanPropertyType(account, "rank"));
		assertEquals(int.class, tool.getBeanPropertyType(account, "score"));

		// A String value is converted to the property's type: the millisecond text becomes a Date
		// and "42" becomes the int 42.
		tool.setBeanPropertyValue(account, "when", "1500000000000");
		assertEquals(new Date(1500000000000L), account.when);
		tool.setBeanPropertyValue(account, "score", "42");
		assertEquals(42, account.score);
		tool.setBeanPropertyValue(account, "rank", 7);
		assertEquals(Integer.valueOf(7), account.rank);
	}

	@Test
	public void copyPropertiesAndBeanToString() {
		Account source = new Account("ann", 1);
		source.setScore(9);
		Account copy = new Account();
		tool.copyProperties(source, copy);
		assertEquals("ann", copy.getUserName());
		assertEquals(9, copy.getScore());

		String text = tool.beanToString(source);
		assertTrue(text, text.contains("score=9") && text.contains("userName=ann"));
		assertNull(tool.beanToString(null));
	}

	/**
	 * Without setChangeWriting(true) the underscore name finds nothing; with it, "user_name"
	 * reaches userName for both reads and writes, and the camel-case name keeps working.
	 */
	@Test
	public void beanOperatorFindsUnderscoreNamesWhenChangeWriting() {
		Account account = new Account("tom", 1);
		BeanOperator plain = new BeanOperator(Account.class);
		assertNull(plain.getValue(account, "user_name", null));

		BeanOperator operator = new BeanOperator(Account.class);
		operator.setChangeWriting(true);
		assertEquals("tom", operator.getValue(account, "user_name", null));
		operator.setValue(account, "user_name", new Object[] { "jerry" });
		assertEquals("jerry", account.getUserName());
		assertEquals("jerry", operator.getValue(account, "userName", null));
	}

	/**
	 * The constructor is chosen by the arguments: two arguments match (String, Integer), null
	 * selects the no-argument one, and four match none and give null, as does an unknown class.
	 */
	@Test
	public void createInstances() {
		assertTrue(tool.createInstance(Account.class.getName()) instanceof Account);
		Account account = (Account) tool.getInstance(Account.class.getName(), new Object[] { "eve", 5 });
		assertEquals("eve", account.userName);
		assertEquals(Integer.valueOf(5), account.rank);
		assertTrue(tool.getInstance(Account.class.getName(), null) instanceof Account);
		assertNull(tool.getInstance(Account.class.getName(), new Object[] { 1, 2, 3, 4 }));
		assertNull(tool.createInstance("no.such.Clazz"));
		assertNull(tool.getInstance("no.such.Clazz", new Object[] { "x" }));
	}

	/**
	 * Member declares no fields, so sorting by rank must find the field in Account.
	 */
	public static class Member extends Account {
		public Member(String userName, Integer rank) {
			super(userName, rank);
		}
	}

	private static String names(List list) {
		StringBuffer sb = new StringBuffer();
		for (Object account : list) {
			sb.append(((Account) account).userName);
		}
		return sb.toString();
	}

	/**
	 * Account "n" has a null rank and a null date; ascending puts it first and descending puts it
	 * last. By date, 100, 200 and 300 ms give a, c, b. Sorter.sort with the same arguments matches
	 * sortList.
	 */
	@Test
	public void sortListByIntegerAndDateWithNulls() {
		List list = new ArrayList(Arrays.asList(new Account("b", 2, new Date(300)), new Account("n", null, null),
				new Account("a", 1, new Date(100)), new Account("c", 3, new Date(200))));
		tool.sortList(list, "rank", false);
		assertEquals("nabc", names(list));
		tool.sortList(list, "rank", true);
		assertEquals("cban", names(list));
		tool.sortList(list, "when", false);
		assertEquals("nacb", names(list));
		tool.sortList(list, "when", true);
		assertEquals("bcan", names(list));
		Sorter.sort(list, "rank", false);
		assertEquals("nabc", names(list));
	}

	@Test
	public void sortListByInheritedFieldAndReportMissingOne() {
		List list = new ArrayList(Arrays.asList(new Member("b", 2), new Member("a", 1)));
		tool.sortList(list, "rank", false);
		assertEquals("ab", names(list));
		// System.out is swapped to capture what sortList prints for a missing field, and it is
		// restored in finally so that a failure leaves it intact; no exception is expected.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			tool.sortList(list, "nosuch", false);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains("nosuch"));
	}
}
