/*
 * Checks PageCtl. After setTotalCount and calculate it holds the page count and row window, and
 * getPaginationHtml fills the pager template with the summary, the previous, next and last links,
 * and a window of numbered page links. The template is read from the deployed webapp through
 * tool's template loader.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solririx.utils.PageCtl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The pager through TemplatesLoader, in the web-application root that surefire runs in; the
 * template comes from src/main/webapp/templates, deployed into target/webapp.
 */
public class PagerTest {

	/**
	 * Builds a calculated pager with 10 rows per page. calculate must come after setTotalCount.
	 */
	private static PageCtl pager(int totalCount, int curPage, int showPage) {
		PageCtl pageCtl = new PageCtl(curPage, 10, showPage);
		pageCtl.setTotalCount(totalCount);
		pageCtl.calculate();
		return pageCtl;
	}

	private static String window(PageCtl pageCtl) {
		// Matches only numbered links, whose toPage argument equals the link text through the
		// backreference, optionally in red for the current page. This skips the previous, next and
		// last links. The result is the count and the first and last page, and at least one match
		// is needed.
		Matcher matcher = Pattern.compile("toPage\\((\\d+)\\);\">(<font color=\"red\">)?\\1<").matcher(pageCtl.getShowPageNums());
		List<String> pages = new ArrayList<String>();
		while (matcher.find()) {
			pages.add(matcher.group(1));
		}
		return pages.size() + ": " + pages.get(0) + "-" + pages.get(pages.size() - 1);
	}

	@Test
	public void templateReadThroughTheLoader() {
		// The path is relative to the working directory, and the deployed copy must equal the
		// source copy.
		String deployed = tool.readFile(new File("../../templates/pagectl.tmpl").getAbsolutePath());
		assertEquals(tool.readFile(new File("../../../../src/main/webapp/templates/pagectl.tmpl").getAbsolutePath()), deployed);
		assertEquals(deployed, tool.getTemplate("utils.pagectl.tmpl"));
		// An unknown template name gives an empty string.
		assertEquals("", tool.getTemplate("no.such.tmpl"));
	}

	@Test
	public void pagerHtmlInTheMiddleAndAtBothEnds() {
		String middle = pager(400, 20, 15).getPaginationHtml("listForm");
		assertTrue(middle, middle.contains("共400条 第20/40页"));
		assertTrue(middle, middle.contains("toPage(19);\">上一页") && middle.contains("toPage(21);\">下一页"));
		assertTrue(middle, middle.contains("toPage(40);\">末页") && middle.contains("document.forms['listForm']"));
		assertTrue(middle, middle.contains("toPage(20);\"><font color=\"red\">20</font></a>"));
		// There are 40 pages and a window of 15 around page 20, so 7 before and 7 after gives 13
		// to 27. With a window of 10, 5 before and 4 after gives 15 to 24.
		assertEquals("15: 13-27", window(pager(400, 20, 15)));

		String first = pager(400, 1, 15).getPaginationHtml("listForm");
		// On the first page the previous link stays on page 1, and on the last page the next link
		// stays on 40.
		assertTrue(first, first.contains("toPage(1);\">上一页") && first.contains("toPage(2);\">下一页"));
		assertEquals("15: 1-15", window(pager(400, 1, 15)));

		String last = pager(400, 40, 15).getPaginationHtml("listForm");
		assertTrue(last, last.contains("toPage(39);\">上一页") && last.contains("toPage(40);\">下一页"));
		assertEquals("15: 26-40", window(pager(400, 40, 15)));
		// Near the ends the window is shifted, not cut, so page 38 still shows 26 to 40. A pager
		// of only 3 pages shows 1 to 3.
		assertEquals("15: 26-40", window(pager(400, 38, 15)));
		assertEquals("10: 15-24", window(pager(400, 20, 10)));
		assertEquals("3: 1-3", window(pager(25, 2, 15)));
	}

	@Test
	public void unknownTemplateNameFallsBackToTheDefaultPager() {
		PageCtl pageCtl = pager(30, 2, 15);
		pageCtl.setTemplName("no.such.tmpl");
		String html = pageCtl.getPaginationHtml("listForm");
		assertTrue(html, html.contains("共30条 第2/3页"));
	}

	@Test
	public void rowWindowAndPageCount() {
		PageCtl pageCtl = new PageCtl(3, 12, 15);
		pageCtl.setTotalCount(25);
		pageCtl.calculate();
		// 25 rows at 12 per page round up to 3 pages. The row window for page 3 is (3 - 1) × 12 =
		// 24 to 3 × 12 = 36, not capped at the total.
		assertEquals(3, pageCtl.getTotalPage());
		assertEquals(24, pageCtl.getBeginRow());
		assertEquals(36, pageCtl.getEndRow());

		PageCtl empty = pager(0, 1, 15);
		// With no rows, both the current page and the total page count become 0.
		assertEquals(0, empty.getCurPage());
		assertEquals(0, empty.getTotalPage());
		assertTrue(empty.getPaginationHtml("f").contains("共0条 第0/0页"));
	}
}
