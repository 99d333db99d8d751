/*
 * Keeps paging state for a list view and renders its pager as HTML. Callers set the record total
 * and page size, then call calculate() or reCalculate() to get the zero-based beginRow and endRow
 * of the current page, because setCurPage and setPerPageCount only store values. getPaginationHtml
 * fills the placeholders of a pager template and inserts the numbered links built by
 * getShowPageNums. The default template is kept in a static field shared by all instances, and a
 * per-instance template name that loads takes its place. A record total of 0 makes the current and
 * total page read as 0 through their getters.
 */
package com.solririx.utils;

import javax.servlet.http.HttpServletRequest;

public class PageCtl {
    private HttpServletRequest request;

    private int totalCount = 0;

    private int curPage = 1;// 当前页数

    private int totalPage = 1;

    private int showPage = 15;// 默认显示的页数

    private int perPageCount = 12;// 当前每页显示的记录数

    private int beginRow = 0;

    private int endRow = 0;

    private String relativePath;

    /**
     * Static, so it is shared by every instance; getRelativePath falls back to it when the
     * instance path is null or blank.
     */
    private static String defRelativePath = "";

    private String templName;

    private String pagenationHtml = null;

    /**
     * Appended as is after the filled template; appendCache and setCacheParams both replace it.
     */
    private String cacheParams = "";

    public String getCacheParams() {
        return cacheParams;
    }

    public void setCacheParams(String cacheParams) {
        this.cacheParams = cacheParams;
    }

    public PageCtl() {
    }

    public PageCtl(HttpServletRequest request) {
        this.request = request;
    }

    public PageCtl(int curPage) {
        // Page numbers below 1 keep the default page 1, and rows use the default 12 per page, so
        // page 3 gives beginRow 24 and endRow 36.
        this.curPage = curPage < 1 ? this.curPage : curPage;
        calculateBeginRow();
        calculateEndRow();
    }

    public PageCtl(int curPage, int perPageCount, int showPage) {
        this.curPage = curPage < 1 ? this.curPage : curPage;
        // Only negative values keep the defaults, so 0 is accepted here; a page size of 0 gives
        // beginRow and endRow 0 until calculate() replaces it with 15 and recomputes the rows.
        this.perPageCount = perPageCount < 0 ? this.perPageCount : perPageCount;
        this.showPage = showPage < 0 ? this.showPage : showPage;
        calculateBeginRow();
        calculateEndRow();
    }

    public void reCalculate() {
        calculateBeginRow();
        calculateEndRow();
    }

    public void setTotalCount(int totalCount) {

        this.totalCount = totalCount;
        // Recomputes totalPage only; beginRow and endRow keep their old values.
        calculateTotalPage();

    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getCurPage() {
        // With no records the pager shows page 0 of 0, whatever curPage holds.
        if (getTotalCount() == 0) {
            return 0;
        }
        return this.curPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        if (getTotalCount() == 0) {
            return 0;
        }

        return this.totalPage;
    }

    /**
     * Order matters: calculateTotalPage may replace a page size of 0 with 15 before the row bounds
     * are derived from it.
     */
    public void calculate() {
        calculateTotalPage();
        calculateBeginRow();
        calculateEndRow();
    }

    public int calculateTotalPage() {
        // The field itself is overwritten, so later getters and row calculations also see 15.
        if (this.perPageCount == 0) {
            this.perPageCount = 15;
        }
        // Ceiling division: 25 records at 12 per page gives 2 with remainder 1, so 3 pages; 0
        // records gives 0 pages.
        this.totalPage = this.totalCount / this.perPageCount;
        if (this.totalCount % this.perPageCount != 0) {
            this.totalPage++;
        }
        return this.totalPage;
    }

    public void setShowPage(int showPage) {
        this.showPage = showPage;
    }

    public int getShowPage() {
        return showPage;
    }

    public void setPerPageCount(int perPageCount) {// 每页显示的记录数
        this.perPageCount = perPageCount;
    }

    public int getPerPageCount() {
        return this.perPageCount;
    }

    public void setBeginRow(int beginRow) {
        this.beginRow = beginRow;
    }

    public int getBeginRow() {
        return this.beginRow;
    }

    public int calculateBeginRow() {
        // Zero-based offset of the page's first record, and endRow is one page further, so page 2
        // at 12 per page gives 12 and 24.
        this.beginRow = (this.curPage - 1) * this.perPageCount;
        return this.beginRow;
    }

    public int calculateEndRow() {
        this.endRow = this.curPage * this.perPageCount;
        return this.endRow;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public int getEndRow() {
        return this.endRow;
    }

    public String getPaginationHtml(String formName) {
        String tempHtml = getPaginationTemplates();
        // replaceAll fills each occurrence of a placeholder; with no records the current,
        // previous, next, total and last page all render as 0.
        tempHtml = tempHtml.replaceAll("\\{\\$curPage\\}", getCurPage() + "");
        tempHtml = tempHtml.replaceAll("\\{\\$totalCount\\}", getTotalCount() + "");
        tempHtml = tempHtml.replaceAll("\\{\\$currentPage\\}", getCurPage() + "");
        tempHtml = tempHtml.replaceAll("\\{\\$totalPage\\}", getTotalPage() + "");
        tempHtml = tempHtml.replaceAll("\\{\\$fromName\\}", formName);
        // prevPage stops at page 1, as nextPage stops at the last page.
        tempHtml = tempHtml.replaceAll("\\{\\$prevPage\\}", getCurPage() <= 1 ? getCurPage() + ""
                : (this.curPage - 1) + "");
        // For page 3 of 5 this gives 4, and prevPage gives 2.
        tempHtml = tempHtml.replaceAll("\\{\\$nextPage\\}", getCurPage() == getTotalPage() ? getTotalPage() + ""
                : (this.curPage + 1) + "");
        tempHtml = tempHtml.replaceAll("\\{\\$lastPage\\}", getTotalPage() + "");
        tempHtml = tempHtml.replaceAll("\\{\\$gotoPageNo\\}", getCurPage() + "");
        tempHtml = tempHtml.replaceAll("\\{\\$relativePath\\}", getRelativePath() + "");
        tempHtml = tempHtml.replaceAll("\\{\\$showPageNums\\}", getShowPageNums());
        // cacheParams goes after the whole template, not into a placeholder.
        tempHtml = tempHtml + cacheParams;
        return tempHtml;
    }

    /**
     * Builds a window of showPage links around the current page, for example showPage 15, 40
     * pages, page 20 gives pages 13 to 27, and page 38 gives pages 26 to 40.
     */
    public String getShowPageNums() {
        int showNum = getShowPage();// 获取显示页数，当前默认为15
        int totalPage = getTotalPage();// 获取总页数
        int curPage = getCurPage();// 获取当前页数
        int halfShowNum = showNum / 2;// 计算显示页数的一半
        int beginNum = 1;// 显示开始页数，默认为1
        int endNum = 0;// 显示结束页数，默认为0

        // This branch also covers no records: totalPage 0 makes endNum 0, the loop below never
        // runs and the result is empty.
        if (totalPage <= showNum) {// 当总页数小于或等于显示页数时，开始页数为1，结束页数为总页数
            beginNum = 1;
            endNum = totalPage;
        } else {// 其它情况
            if (curPage > halfShowNum) {// 如果当前页数大于显示页数的一半
                if (curPage + halfShowNum > totalPage) {// 如果当前页数加上显示页数的一半的和大于总页数时
                    // Near the end the window is pinned so it finishes on the last page and still
                    // holds showNum links.
                    beginNum = totalPage - showNum + 1;
                    endNum = totalPage;
                } else {// 如果当前页数加上显示页数的一半的和小于或等于总页数时
                    beginNum = curPage - halfShowNum;
                    // showNum links from beginNum, for example showNum 10 around page 20 gives 15
                    // to 24.
                    endNum = beginNum + showNum - 1;
                }
            } else {
                // Near the start the window is the first showNum pages, so page 5 with showNum 15
                // gives 1 to 15.
                beginNum = 1;
                endNum = showNum;
            }
        }
        StringBuffer buffer = new StringBuffer();

        for (int i = beginNum; i <= endNum; i++) {
            // The current page is shown in red; each link calls toPage with its own number.
            if (i == curPage) {
                buffer.append("<a href=\"javascript:toPage(").append(i).append(");\">").append("<font color=\"red\">")
                        .append(i).append("</font></a>");
            } else {
                buffer.append("<a href=\"javascript:toPage(").append(i).append(");\">").append(i).append("</a>");
            }
        }

        return buffer.toString();
    }

    public static void main(String[] args) {
        PageCtl pagectl = new PageCtl();
        // Prints the pager of an empty control, so all page numbers come out as 0.
        System.out.println(pagectl.getPaginationHtml("testForm"));
    }

    /**
     * Loaded when the class is initialised; getPaginationTemplates loads it again while it is null
     * or blank.
     */
    private static String paginationHtml = TemplatesLoader.getTemplate(TMPL.PAGE_CTL_TMPL);

    public String getPaginationTemplates() {
        if (paginationHtml == null || "".equals(paginationHtml.trim())) {
            paginationHtml = TemplatesLoader.getTemplate(TMPL.PAGE_CTL_TMPL);
        }
        String tmplName = getTemplName();
        // A named template overrides the default only when it loads; a missing one (getTemplate
        // answers "") falls back to the default.
        if (tmplName != null && !"".equals(tmplName.trim())) {
            System.out.println("tmplName=" + tmplName);
            String tmplString = TemplatesLoader.getTemplate(tmplName);
            if (tmplString == null || "".equals(tmplString.trim()))
                return paginationHtml;
            else
                return tmplString;
        } else
            return paginationHtml;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    public void appendCache(String append) {
        // Replaces cacheParams rather than adding to it, the same as setCacheParams.
        cacheParams = append;
    }

    public void cacheConditon() {

    }

    public String getRelativePath() {
        // The fallback is stored in the field, so a later setDefRelativePath no longer affects an
        // instance that has already read its path.
        relativePath = (relativePath == null || "".equals(relativePath.trim())) ? defRelativePath : relativePath;
        return this.relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public static String getDefRelativePath() {
        return defRelativePath;
    }

    public static void setDefRelativePath(String defRelativePath) {
        // Changes the fallback for every instance whose own path is still null or blank.
        PageCtl.defRelativePath = defRelativePath;
    }

    public String getTemplName() {
        return templName;
    }

    public void setTemplName(String templName) {
        this.templName = templName;
    }

}
