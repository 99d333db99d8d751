/*
 * Template names passed to TemplatesLoader.getTemplate, which looks each up as a key in
 * templates-conf.properties.
 */
package com.solririx.utils;

/**
 * 
 * @TODO 模板引用常量.
 */
public final class TMPL {

	public static String PAGE_CTL_TMPL = "utils.pagectl.tmpl";
	public static String CONSOLE_MESSAGE_BOX_TMPL = "console.messagebox.tmpl";
	public static String SQL_PAGINATION_TMPL = "mydbc.sql.pagination.tmpl";
	public static String AJAX_INVOKE_TMPL="ajax.invoke.tmpl";
	

}
