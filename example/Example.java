/*
 * Calls a handful of tool helpers once each and prints the results: a Base64 round trip, MD5, the
 * two name-case conversions, an expression checked against a map, JSON formatting, a time span and
 * an in-place sort of beans by a field. Task is only sortable data whose toString shows name and
 * priority, so the printed list reveals the order.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tools.tool;

/**
 * A few tool.* jobs, printed. Run after the build (see README.md):
 * java -Djava.util.PropertyResourceBundle.encoding=ISO-8859-1 -cp "target/classes:target/dependency/*" example/Example.java
 */
public class Example {

	public static class Task {
		private String name;
		private Integer priority;

		public Task(String name, Integer priority) {
			this.name = name;
			this.priority = priority;
		}

		public String toString() {
			return name + "(" + priority + ")";
		}
	}

	public static void main(String[] args) {
		String secret = tool.base64Encode("你好, utils");
		System.out.println("base64Encode: " + secret + " -> base64Decode: " + tool.base64Decode(secret));
		System.out.println("md5Encode(hello): " + tool.md5Encode("hello"));

		System.out.println("toUnderlineName(userName): " + tool.toUnderlineName("userName"));
		System.out.println("toCamelCase(user_name): " + tool.toCamelCase("user_name"));

		// The key "age" is the name the expression uses; 20 satisfies both 20 >= 18 and 20 < 60.
		Map parameters = new HashMap();
		parameters.put("age", 20);
		System.out.println("test(age >= 18 && age < 60): " + tool.test("age >= 18 && age < 60", parameters));

		System.out.println("jsonFormat: " + tool.jsonFormat("{\"name\":\"utils\",\"tags\":[\"a\",\"b\"]}"));

		System.out.println("getTimeSpan in days: "
				+ tool.getTimeSpan("2016-12-31 10:00:00", "2017-01-01 10:00:00", 4));

		List tasks = new ArrayList();
		tasks.add(new Task("write", 2));
		tasks.add(new Task("test", 3));
		tasks.add(new Task("plan", 1));
		// With false the order is ascending, as the tests expect, so this prints plan(1),
		// write(2), test(3).
		tool.sortList(tasks, "priority", false);
		System.out.println("sortList by priority: " + tasks);
	}
}
