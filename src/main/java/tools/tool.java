/*
 * Gathers the com.solririx.utils helpers behind one static class, covering property loading,
 * files, string re-encoding, codecs, JSON, XML, HTTP, dates and script evaluation. Most methods
 * pass their arguments straight to a helper and return its result. A few create a new helper
 * object per call, and the codec methods fetch one by name from CryptFactory. The public static
 * fields hold one shared instance of several helper classes. Since each field bears its class's
 * name, Java resolves names such as DateUtil or FileUtil inside this class to the field, not the
 * type. The two synchronized methods share the lock on the tool class.
 */
package tools;

import com.solririx.utils.Bean2String;
import com.solririx.utils.BeansUtils;
import com.solririx.utils.CalendarUtil;
import com.solririx.utils.CamelCaseUtils;
import com.solririx.utils.Clearor;
import com.solririx.utils.Config;
import com.solririx.utils.DateUtil;
import com.solririx.utils.FileUtil;
import com.solririx.utils.HttpClientUtil;
import com.solririx.utils.InstanceCreator;
import com.solririx.utils.JCompiler;
import com.solririx.utils.JSONUtil;
import com.solririx.utils.JTypeUtils;
import com.solririx.utils.JavaScriptUtil;
import com.solririx.utils.LOCAL;
import com.solririx.utils.PageCtl;
import com.solririx.utils.ParamsParser;
import com.solririx.utils.PathFetcher;
import com.solririx.utils.PorpertiesFile;
import com.solririx.utils.PrimitiveParser;
import com.solririx.utils.PropertiesUtil;
import com.solririx.utils.PropertyLoader;
import com.solririx.utils.RequestHelper;
import com.solririx.utils.SQLHelper;
import com.solririx.utils.StringUtil;
import com.solririx.utils.TemplatesLoader;
import com.solririx.utils.WarUtils;
import com.solririx.utils.XMLUtil;
import com.solririx.utils.convertor.BeanConverter;
import com.solririx.utils.crypt.CryptApi;
import com.solririx.utils.crypt.CryptFactory;
import com.solririx.utils.random.UUIDGenerator;
import com.solririx.utils.sorter.ListSort;
import com.solririx.utils.xmloperator.XMLBuilder;
import com.solririx.utils.xmloperator.XMLParser;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * No constructor is declared, so the default public one is what a caller uses to reach newFile,
 * the one instance method here.
 */
public class tool {
	
	/**
	 * Only prints a fixed string to standard output and ignores its arguments.
	 */
	public static void main(String[] args){
		System.out.println("DECOMPRESS_JARS_NAMES");
	}
	
	//获取请求的IP
	public static String getIpAddress(HttpServletRequest reqeust) {
		// Every branch below overwrites this starting value, so the result is a header value or
		// the remote address.
		String logIp="";
		// Headers are tried in a fixed order and the first non-null one wins, even when it is
		// blank. A request carrying an empty X-Forwarded-For and a filled Proxy-Client-IP returns
		// the empty string. X-Forwarded-For is returned whole, so a proxy chain such as "A, B"
		// comes back as that full comma-separated text.
		if (reqeust.getHeader("X-Forwarded-For") != null) {
			logIp=reqeust.getHeader("X-Forwarded-For");
		}
		else if (reqeust.getHeader("Proxy-Client-IP") != null) {
			logIp=reqeust.getHeader("Proxy-Client-IP");
		}
		else{
			// Reached only when neither proxy header is present; the address of the directly
			// connected peer is used instead.
			logIp=reqeust.getRemoteAddr();
		}
		return logIp;
	}
	
	
	/*****************************************************************************/
	
	
	//读取系统配置文件的内容
	public static String getProperty(String propName ){
		return PropertyLoader.getProperty(propName);
	}
	
	/**
	 * Reads one key from the named file. The two methods below return the whole file, either as
	 * Properties or as a Map.
	 */
	public static String getProperty(String fileName, String propName){
		return PropertyLoader.getProperty(fileName, propName);
	}
	
	public static Properties loadeProperty(String fileName){
		return PropertyLoader.load(fileName);
	}
	
	public static Map getPropertyMap(String fileName){
		return PropertyLoader.getPropertyMap(fileName);
	}
	
	
	/*****************************************************************************/
	
	
	//获取绝对路径
	public static String getAbsolutePathByObject(Object object, String relativePath, String fileName){
		return PathFetcher.getAbsolutePathByObject(object, relativePath, fileName);
	}
	
	
	/*****************************************************************************/
	
	//获取模板
	public static String getTemplate(String tmplName){
		return TemplatesLoader.getTemplate(tmplName);
	}
	
	
	/*****************************************************************************/
	
	//动态创建实例
	public static Object createInstance(String className){
		return InstanceCreator.createInstance(className);
	}
	
	public static Object getInstance(String className, Object[] params){
		return InstanceCreator.getInstance(className, params);
	}
	
	
	/*****************************************************************************/
	//获取所有的getter返回值
	public static String beanToString(Object obj){
		return Bean2String.beanToString(obj);
	}
	
	
	/*****************************************************************************/
	//bean属性操作
	public static BeansUtils getBeansUtils(){
		// Returns a new BeansUtils on every call. The property methods below call BeansUtils
		// through its class name and need no instance.
		return new BeansUtils();
	}
	
	public static Object getBeanPropertyValue(Object bean, String property){
		return BeansUtils.getBeanPropertyValue(bean, property);
	}
	
	public static Class getBeanPropertyType(Object bean, String property){
		return BeansUtils.getBeanPropertyType(bean, property);
	}
	
	public static void setBeanPropertyValue(Object bean, String property, Object value){
		BeansUtils.setBeanPropertyValue(bean, property, value);
	}
	
	public static void copyProperties(Object orig, Object dest){
		BeansUtils.copyProperties(orig, dest);
	}
	
	
	/*****************************************************************************/
	//list排序
	public static synchronized void sortList(List list, String property, boolean isDesc){
		// Synchronized on the tool class, so at most one sortList or getRandomUUID call runs at a
		// time across all threads. The list passed in is handed to ListSort together with the
		// property name and the direction flag.
		ListSort.sortList(list, property, isDesc);
	}
	
	
	/*****************************************************************************/
	//UUID生产
	public static synchronized String getRandomUUID(int length){
		// Shares the class lock with sortList. The length is passed through unchanged, and the
		// generated value is turned into its String form before returning.
		return UUIDGenerator.getInstance().generateRandomBasedUUID(length).toString();
	}
	
	/*****************************************************************************/
	//字符编码转换规范
	public static String encodeConvert(String string, String soureEncode, String targetEncode){
		// StringUtil here and in the fixed-pair methods below is the shared static field declared
		// further down, because the field name obscures the class name. All these calls therefore
		// go through that one instance.
		return StringUtil.encodeConvert(string, soureEncode, targetEncode);
	}
	public static String isoToGBK(String string){
		return StringUtil.isoToGBK(string);
	}
	public static String isoToUTF8(String string){
		return StringUtil.isoToUTF8(string);
	}
	public static String isoToGB2312(String string){
		return StringUtil.isoToGB2312(string);
	}
	public static String isoToGB18030(String string){
		return StringUtil.isoToGB18030(string);
	}
	public static String uft8ToISO8859(String string){
		return StringUtil.uft8ToISO8859(string);
	}
	public static String uft8ToGBK(String string){
		return StringUtil.uft8ToGBK(string);
	}
	public static String uft8ToGB2312(String string){
		return StringUtil.uft8ToGB2312(string);
	}
	public static String uft8ToGB18030(String string){
		return StringUtil.uft8ToGB18030(string);
	}
	public static String gbkToGB2312(String string){
		return StringUtil.gbkToGB2312(string);
	}
	public static String gbkToUTF8(String string){
		return StringUtil.gbkToUTF8(string);
	}
	public static String gbkToISO8859(String string){
		return StringUtil.gbkToISO8859(string);
	}
	public static String gbkToGB18030(String string){
		return StringUtil.gbkToGB18030(string);
	}
	public static String gb2312ToISO8859(String string){
		return StringUtil.gb2312ToISO8859(string);
	}
	public static String gb2312ToUTF8(String string){
		return StringUtil.gb2312ToUTF8(string);
	}
	public static String gb2312ToGBK(String string){
		return StringUtil.gb2312ToGBK(string);
	}
	public static String gb2312ToGB18030(String string){
		return StringUtil.gb2312ToGB18030(string);
	}
	
	/*****************************************************************************/
	//XMLParser
	public static Object XMLParser(String ruleName) {
		// A null or whitespace-only rule name returns null before any parser is created. For
		// example, "  " trims to "" and stops here.
		if (ruleName == null || "".equals(ruleName.trim()) ) {
			return null;
		}
		// A fresh parser is built for each call, so no parser state carries over between calls.
		XMLParser xmlParser = new XMLParser();
		return  xmlParser.parser(ruleName);
	}
	
	public static void XMLWriter(String ruleName, Object datas) {
		// Builds a new XMLBuilder on each call and hands it the rule name and data as given.
		XMLBuilder builder = new XMLBuilder();
		builder.build(ruleName, datas);
	}
	
	
	/*****************************************************************************/
	//int, long, double
	
	public static int toInt(String value){
		return PrimitiveParser.toInt(value);
	}
	
	public static long toLong(String value){
		return PrimitiveParser.toLong(value);
	}
	
	public static Double toDouble(String value){
		return PrimitiveParser.toDouble(value);
	}
	
	/*****************************************************************************/
	
	//bean转换 convert
	public static Object convertBean(Object source, String ruleName){
		// Uses the same blank-name guard as XMLParser: a null or whitespace-only ruleName returns
		// null, and source is never passed on.
		if (ruleName == null || "".equals(ruleName.trim()) ) {
			return null;
		}
		BeanConverter converter = new BeanConverter();
		return converter.convert(source, ruleName);
	}
	
	/*****************************************************************************/
	//file

	public static String readFile(String filepath){
		// FileUtil here names the shared static field, not the class, so every file method in this
		// block is invoked through that one instance.
		return FileUtil.readFile(filepath);
	}
	
	public static String[] readFileList(String dirPath, boolean isDepth){
		return FileUtil.readFileList(dirPath, isDepth);
	}
	
	public static void newFolder(String folderPath){
		FileUtil.newFolder(folderPath);
	}
	
	/**
	 * Unlike its neighbours, this method is not static and needs a tool instance, as in new
	 * tool().newFile(path, content).
	 */
	public void newFile(String filePathAndName, String fileContent){
		FileUtil.newFile(filePathAndName, fileContent);
	}
	
	public static void delFile(String filePathAndName){
		FileUtil.delFile(filePathAndName);
	}
	
	public static void delFolder(String folderPath){
		FileUtil.delFolder(folderPath);
	}
	
	public static void delAllFile(String path){
		FileUtil.delAllFile(path);
	}
	
	public static void copyFile(String oldPath, String newPath){
		FileUtil.copyFile(oldPath, newPath);
	}
	
	public static void copyFolder(String oldPath, String newPath){
		FileUtil.copyFolder(oldPath, newPath);
	}
	
	public static void moveFile(String oldPath, String newPath){
		FileUtil.moveFile(oldPath, newPath);
	}
	
	public static void moveFolder(String oldPath, String newPath){
		FileUtil.moveFolder(oldPath, newPath);
	}
	
	public static boolean rename(String oldFilePath, String newFilePath){
		return FileUtil.rename(oldFilePath, newFilePath);
	}
	
	public static boolean isExist(String diskFileName){
		return FileUtil.isExist(diskFileName);
	}
	
	public static boolean isDirectory(String filePath){
		return FileUtil.isDirectory(filePath);
	}
	
	
	/*****************************************************************************/
	
	//CRYPT
	public static String base64Encode(String content) {
		// The codec is looked up by the name "BASE64" on each call. When CryptFactory returns
		// null, this method returns null instead of throwing.
		CryptApi crypt = CryptFactory.getInstance("BASE64");
		if(crypt == null){
			return null;
		}else{
			return crypt.encrypt(content);		
		}
	}

	public static String base64Decode(String content) {
		CryptApi crypt = CryptFactory.getInstance("BASE64");
		if(crypt==null){
			return null;
		}else{
			return crypt.decrypt(content);
		}
	}
	
	public static String urlEncode(String content) {
		// Follows the same lookup-and-null pattern with the "URL" codec. urlDecode below uses the
		// decrypt side of the same codec.
		CryptApi crypt = CryptFactory.getInstance("URL");
		if(crypt==null){
			return null;
		}else{
			return crypt.encrypt(content);
		}
	}
	
	public static String urlDecode(String content) {
		CryptApi crypt = CryptFactory.getInstance("URL");
		if(crypt==null){
			return null;
		}else{
			return crypt.decrypt(content);
		}
	}

	/**
	 * MD5 goes through encrypt like the other codecs. md5Validate below pairs with it to check a
	 * plain text against a stored result.
	 */
	public static String md5Encode(String content) {
		CryptApi crypt = CryptFactory.getInstance("MD5");
		if(crypt==null){
			return null;
		}else{
			return crypt.encrypt(content);
		}
	}
	
	public static boolean md5Validate(String plain, String secret) {
		CryptApi crypt = CryptFactory.getInstance("MD5");
		// A missing MD5 codec yields false, so callers see the same answer as for a non-matching
		// pair.
		if(crypt==null){
			return false;
		}else{
			return crypt.validate(plain, secret);
		}
	}
	
	
	/*****************************************************************************/
	//url，uri格式字符串参数解析
	
	public static String[] parseParams(String address){
		return ParamsParser.parseParams(address);
	}
	
	public static String[][] parserUrlParams(String address){
		return ParamsParser.parserUrlParams(address);
	}
	
	public static String getUrlParams(String name, String address){
		return ParamsParser.getUrlParams(name, address);
	}
	
	public static String fillParams(String address, HttpServletRequest request){
		return ParamsParser.fillParams(address, request);
	}
	
	
	/*****************************************************************************/
	//载入已实例化的Class对象
	
	public static PropertiesUtil PropertiesUtil = new PropertiesUtil();
	/**
	 * Each field in this block is created once, in textual order, when the tool class is
	 * initialized, and is shared by all callers. Because each name equals its type, a bare name
	 * such as CalendarUtil or DateUtil inside this class refers to the field.
	 */
	public static CalendarUtil CalendarUtil = new CalendarUtil();
	public static Config Config = new Config();
	public static DateUtil DateUtil = new DateUtil();
	public static FileUtil FileUtil = new FileUtil();
	public static JCompiler JCompiler = new JCompiler();
	public static WarUtils WarUtils = new WarUtils();
	public static JTypeUtils JTypeUtils = new JTypeUtils();
	public static PageCtl PageCtl = new PageCtl();
	
	public static PorpertiesFile PorpertiesFile = new PorpertiesFile();
	public static RequestHelper RequestHelper = new RequestHelper();
	public static StringUtil StringUtil = new StringUtil();
	public static TemplatesLoader TemplatesLoader = new TemplatesLoader();
	public static XMLUtil XMLUtil = new XMLUtil();
	
	
	
	/*****************************************************************************/
	
	//发送get请求方法
	public static String httpGetRequest(String url){
		// A new HttpClientUtil is made per request, so attributes set in one call stay on that
		// call's client.
		HttpClientUtil client = new HttpClientUtil();
		return client.doGet(url);
	}
	
	//发送post请求方法
	public static String httpPostRequest(String url, String[] pnames, String[] pvalues){
		HttpClientUtil client = new HttpClientUtil();
		// Parameters are attached only when both arrays are non-null, non-empty and of equal
		// length. For example, 2 names with 3 values skip the loop, and the POST is still sent,
		// with no parameters.
		if(pnames != null && pnames.length > 0 && pvalues != null && pvalues.length == pnames.length){
			for(int i=0; i<pnames.length; i++){
				// Names and values pair by index, so pnames[i] is sent with pvalues[i].
				client.setAttribute(pnames[i], pvalues[i]); //附加参数
			}
		}
		return client.doPost(url);
	}
	
	
	
	/*****************************************************************************/
	//value拼接
	public static String vaueAppend(String[] values){
		// A null or empty array yields "" rather than null.
		if(values==null || values.length==0){
			return "";
		}else{
			StringBuffer buffer = new StringBuffer();
			for(int i=0; i<values.length; i++){
				// Values are joined with no separator, and a null element is appended as the text
				// "null". For example, {"a", null, "b"} gives "anullb".
				buffer.append(values[i]);
			}
			return buffer.toString();
		}
	}
	
	
	/*****************************************************************************/
	//get date time
	public static String getDate(){
		// DateUtil here is the shared static field. The current time is formatted as
		// year-month-day joined by hyphens; getDateTime below adds hours, minutes and seconds in
		// 24-hour form.
		return DateUtil.fotmatDate(new Date(), "yyyy-MM-dd");
	}
	
	public static String getDateTime(){
		return DateUtil.fotmatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
	}
	
	public static long pasreDateTimeToLong(String dattime, String format){
		return DateUtil.pasreDateTimeToLong(dattime, format);
	}
	
	public static Date parserDate(String date){
		// Parses through the CalendarUtil field using the same year-month-day pattern that getDate
		// produces, so getDate output can be fed back in here. parserDateTime mirrors getDateTime
		// the same way.
		return CalendarUtil.parserString2Date(date, "yyyy-MM-dd");
	}
	
	public static Date parserDateTime(String dateTime){
		return CalendarUtil.parserString2Date(dateTime, "yyyy-MM-dd HH:mm:ss");
	}
	
	public static boolean isBetween(String specifyDate, String startDate, String endDate){
		return DateUtil.isBetween(specifyDate, startDate, endDate);
	}
	
	/**
	 * The meaning of type is decided inside DateUtil; both times are passed on unchanged.
	 */
	public static int getTimeSpan(String startTime, String endTime, int type){
		return DateUtil.getTimeSpan(startTime, endTime, type);
	}
	
	
	/*****************************************************************************/
	
	//清除修改
	public static void clear(Object instance){
		Clearor.clear(instance);
	}
	
	
	/*****************************************************************************/
	
	//appendSqlInValues
	public static String sqlInValues(List list, String property, String defauleValue, boolean isQuation){
		// Both overloads end in SQLHelper.appendSqlInValues. This one passes a list together with
		// a property name, the other passes an array without one. defauleValue and isQuation go
		// through unchanged in both.
		return SQLHelper.appendSqlInValues(list, property, defauleValue, isQuation);
	}
	
	public static String sqlInValues(Object[] arrays, String defauleValue, boolean isQuation){
		return SQLHelper.appendSqlInValues(arrays, defauleValue, isQuation);
	}
	
	
	/********************************BEGIN***********************************/
	//驼峰格式字符串
	
	/** 
	 * 驼峰格式字符串转换为下划线格式字符串 
	 */ 
	public static String toUnderlineName(String name) {  
		return CamelCaseUtils.toUnderlineName(name);
	}
	
	/** 
	 * 下划线格式字符串转换为驼峰格式字符串  
	 */
	public static String toCamelCase(String name) {  
		return CamelCaseUtils.toCamelCase(name); 
	}
	
	/********************************END***********************************/
	
	
	
	/*****************************************************************************/
	//json解析
	
	/**
	 * json格式化
	 */
	public static String jsonFormat(String jsonString) {
		return JSONUtil.format(jsonString);
	}
	
	/**
	 * 给定具一个json键，获取json对象中属性对应的值
	 */
	public static Object getJSONElement(JSONObject jsonObj, String key){
		return JSONUtil.getJSONElement(jsonObj, key);
	}
	
	/**
	 * 解析jsonObject
	 */
	public static void parserJSONObject(JSONObject jsonObj, Map jsonMap){
		JSONUtil.parserJSONObject(jsonObj, jsonMap);
	}
	
	/**
	 * 解析jsonArray
	 */
	public static void parserJSONArray(JSONArray jsonArray, List jsonList){
		JSONUtil.parserJSONArray(jsonArray, jsonList);
	}
	
	/**
	 * 判断是json
	 */
	public static boolean isJson(String value){
		return JSONUtil.isJson(value);
	}
	
	
	/*****************************************************************************/
	//资源文件取值
	
	/**
	 * 获取国际化资源文件中对应的值
	 */
	public static String getLocal(String key){
		// A fresh LOCAL is created per call, so no resource path is shared between calls. The
		// two-argument overload below sets a path on its own new instance, which leaves other
		// calls unaffected.
		LOCAL local = new LOCAL(); 
		return local.getText(key);
	}
	
	/**
	 * 获取已配置中对应的值
	 */
	public static String getLocal(String resourcePath, String key){
		LOCAL local = new LOCAL(); 
		// setResourcePath must run before getText so that the lookup uses the given resource path.
		local.setResourcePath(resourcePath);
		return local.getText(key);
	}
	
	/**
	 * 通过本地资源文件的分组和索引
	 */
	public static String fillLocation(String location){
		LOCAL local = new LOCAL(); 
		return local.fillLocation(location);
	}
	
	/*****************************************************************************/
	//表达式
	
	/**
	 * 测试表达式
	 */
	public static boolean test(String cond){
		// Evaluation is delegated to JavaScriptUtil. The Map overload passes parameters along with
		// the condition, and exe below returns the evaluated result instead of a boolean.
		return JavaScriptUtil.test(cond);
	}
	
	
	public static boolean test(String cond, Map parameters){
		return JavaScriptUtil.test(cond, parameters);
	}
	
	
	/**
	 *执行
	 */
	public static Object exe(String program){
		return JavaScriptUtil.exe(program);
	}

	public static Object exe(String program, Map parameters){
        // Works like exe(program), but also passes the parameters map through to JavaScriptUtil.
        return JavaScriptUtil.exe(program, parameters);
	}
	
}
