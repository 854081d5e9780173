package NorriNor;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * Writes HTML markup to fw. Methods named return... only build and return a string and never touch
 * the file; the others write at once, each tag on its own line through writeln.
 */
public class HTMLWriter {
	private static final String br = "<br>";
	private static final String endBodyendHtml = "</body></html>";
	private static final String startHtmlstartHead = "<html><head>";
	private static final String endHead = "</head>";
	private static final String startTitle = "<title>";
	private static final String endTitle = "</title>";
	private static final String cssLink = "<link REL=\"stylesheet\" TYPE=\"text/css\" href=\"style.css\">";
	private static final String robotLink = "<meta name=\"robots\" content=\"noindex,nofollow\"> ";
	private static final String startTable = "<table>";
	private static final String endTable = "</table>";
	private static final String endDiv = "</div>";
	private static final String endSpan = "</span>";
	private static final String startTR = "<tr>";
	private static final String startTD = "<td>";
	private static final String endA = "</a>";
	private static final String endP = "</p>";
	private static final String endTR = "</tr>";
	private static final String endTD = "</td>";
	private static final char quotemark = '\"';
	private static final String endTag = ">";
	private static final String classVariableStart = " class=\"";
	private static final String javascriptvoid = "javascript:#;";
	private static final String nbsp = "&nbsp;";

	/**
	* The file writer that the HTMLWriter uses to write everything
	*/
	FileWriter fw;
	
	/**
	 * This class does not open fw, but close() and endBodyAndClose() do close it.
	 */
	public HTMLWriter(FileWriter fw){
		this.fw = fw;
	}
	
	public void close() throws IOException{
		fw.close();
	}

////////////////////// Public Methods ////////////////////////////
	/**
	* Writes one line to the file with this writer. The text is also followed by a newline character.
	* @param line The text to write.
	*/
	public void writeln(String line) throws IOException{
		fw.write(line);
		// Lines always end with CR LF, whatever the platform.
		fw.write("\r\n");
	}

	/**
	* Write common HTML header until body tag. A diffrent <body> class can be used if bodyStyle is not null.
	* Also links a css file named "style.css".
	* Also sets the HTML "No index" and "No follow" attributes, saying to search engines that this page
	* should not be indexed.
	* 
	* @param title The page title.
	* @param bodyStyle The body style.
	*/
	public void writeHeaderStartBody(String title, String bodyStyle) throws IOException{
		// Head elements must come before startBody. The title is inserted as given.
		writeln(startHtmlstartHead);
		writeln(startTitle + title + endTitle);
		writeln(cssLink);
		writeln(robotLink);
		writeln(endHead);
		startBody(bodyStyle);
	}

	/**
	* Adds the common HTML and body end string and closes the <code>FileWriter</code>. 
	*/
	public void endBodyAndClose() throws IOException{
		// fw is closed here, so no further write may follow on this writer.
		writeln(endBodyendHtml);
		close();
	}

	/**
	* Starts a HTML table
	*/
	public void startTable() throws IOException{
		writeln(startTable);
	}

	/**
	* Starts a HTML table with a certain style. If the style given is null, then no style is applied
	*/
	public void startTable(String style) throws IOException{
		// cellSpacing and cellPadding are always written as 0 and unquoted.
		StringBuffer sb = new StringBuffer("<TABLE");
		sb.append(" cellSpacing=");
		sb.append(0);

		sb.append(" cellPadding=");
		sb.append(0);
		if (style != null){
			sb.append(classVariableStart);
			sb.append(style);
			sb.append(quotemark);
		}
		sb.append(endTag);
		writeln(sb.toString());
	}

	/**
	* Starts a HTML div tag
	* @param style The style given to the div tag. If <code>null</code> then no style is given.
	*/
	public void startDiv(String style) throws IOException{
		StringBuffer sb = new StringBuffer("<DIV");
		if (style != null){
			sb.append(classVariableStart);
			sb.append(style);
			sb.append(quotemark);
		}
		sb.append(endTag);
		writeln(sb.toString());
	}

	/**
	* Starts the body tag
	*/
	public void startBody(String style) throws IOException{
		StringBuffer sb = new StringBuffer("<BODY");
		if (style != null){
			sb.append(classVariableStart);
			sb.append(style);
			sb.append(quotemark);
		}
		sb.append(endTag);
		writeln(sb.toString());
	}

	/**
	* Ends a HTML table
	*/
	public void endTable() throws IOException{
		writeln(endTable);
	}	

	/**
	* Ends a HTML div tag
	*/
	public void endDiv() throws IOException{
		writeln(endDiv);
	}	

	/**
	* Starts a HTML tr tag
	*/
	public void startTR() throws IOException{
		writeln(startTR);
	}	

	/**
	* Starts a HTML td tag
	*/
	public void startTD() throws IOException{
		writeln(startTD);
	}	

	/**
	* Ends a HTML tr tag
	*/
	public void endTR() throws IOException{
		writeln(endTR);
	}	

	/**
	* Ends a HTML td tag
	*/
	public void endTD() throws IOException{
		writeln(endTD);
	}	

	/**
	* Prints a complete HTML tr with one td tagged string in it.
	* @param style The style for the td tag. If <code>null</code> the no style is applied
	* @param value The text value in the td tag.
	*/
	public void trtd(String style, String value) throws IOException{
		privateTd(style, value, 0, 0, true, true, 0);
	}	

	/**
	* Prints a complete HTML tr with one td tagged string in it. The td tag also has the colspan and/or the rowspan attributes set by the integer parameters. If
	* either is zero, then that attribute is not set.
	* @param style The style for the td tag. If <code>null</code> the no style is applied
	* @param value The text value in the td tag.
	* @param colspan The column span for this td value. If 0, don't use this attribute.
	* @param rowSpan The row span for this td value. If 0, don't use this attribute.
	*/
	public void trtd(String style, String value, int colspan, int rowSpan) throws IOException{
		privateTd(style, value, colspan, rowSpan, true, true, 0);
	}	

	/**
	* Prints a complete HTML td tagged string. The td tag also has the colspan and/or the rowspan attributes set by the integer parameters. If
	* either is zero, then that attribute is not set. No TR tag is written.
	* @param style The style for the td tag. If <code>null</code> the no style is applied
	* @param value The text value in the td tag.
	* @param colspan The column span for this td value. If 0, don't use this attribute.
	* @param rowSpan The row span for this td value. If 0, don't use this attribute.
	*/
	public void td(String style, String value, int colspan, int rowSpan) throws IOException{
		privateTd(style, value, colspan, rowSpan, true, false, 0);
	}	

	/**
	* Prints a complete HTML tr with one td tagged string in it. The td tag also has the colspan attribute set here.
	* @param style The style for the td tag. If <code>null</code> the no style is applied
	* @param value The text value in the td tag.
	* @param colspan The column span for this td value.
	*/
	public void trtd(String style, String value, int colspan) throws IOException{
		privateTd(style, value, colspan, 0, true, true, 0);
	}
	/**
	* Prints a complete HTML td string in it. The </td> is also written here. No TR tag is written.
	* @param style The style for the td tag. If <code>null</code> the no style is applied
	* @param value The text value in the td tag.
	*/
	public void td(String style, String value) throws IOException{
		privateTd(style, value, 0, 0, true, false, 0);
	}	
	/**
	* Prints a complete HTML td string in it. Ends the HTML td tag here.
	* No TR tag is written.
	* @param style The style for the td tag. If <code>null</code> the no style is applied
	* @param value The text value in the td tag.
	* @param colspan The column span for this td value.
	*/
	public void td(String style, String value, int colspan) throws IOException{
		privateTd(style, value, colspan, 0, true, false, 0);
	}	

	/**
	* Prints a complete HTML td string in it. No TR tag is written.
	* @param style The style for the td tag. If <code>null</code> the no style is applied
	* @param value The text value in the td tag.
	* @param colspan The column span for this td value.
	* @param end Whether the td tag is ended here.
	*/
	public void td(String style, String value, int colspan, boolean end) throws IOException{
		privateTd(style, value, colspan, 0, end, false, 0);
	}	
	
	/**
	* Private method that writes the columns to the file. This is used by the above declared methods
	*/
	private void privateTd(String style, String value, int colSpan, int rowSpan, boolean end, boolean inRow, int width) throws IOException{
		// With inRow true each call wraps its single cell in its own tr. The td variants leave the
		// row to the caller's startTR() and endTR().
		if (inRow)
			startTR();
		StringBuffer sb = new StringBuffer("<TD");
		// A span of 0 leaves the attribute out; any other value is written as given, so colSpan 3
		// gives colSpan="3".
		if (colSpan != 0){
			sb.append(" colSpan=\"");
			sb.append(colSpan);
			sb.append(quotemark);
		}
		if (rowSpan != 0){
			sb.append(" rowSpan=\"");
			sb.append(rowSpan);
			sb.append(quotemark);		
		}
		// Every caller passes 0 for width, so this branch does not run.
		if (width != 0){
			sb.append(" size=\"");
			sb.append(width);
			sb.append(quotemark);		
		}
		if (style != null){
			sb.append(classVariableStart);
			sb.append(style);
			sb.append(quotemark);		
		}
		sb.append(endTag);
		if (value != null)
			sb.append(value);
		
		// The opening tag and value go out through fw.write, not writeln, so the closing td tag
		// follows on the same line. When end is false the cell stays open and the caller must call
		// endTD() itself.
		fw.write(sb.toString());
		if (end)
			endTD();
		if (inRow)
			endTR();
	}

	/**
	* Returns a link
	*/
	public String returnLink( String style, String href, String text) throws IOException{
		return privateLink(href, null, null, null, style, null, text, false);
	}	
	
	/**
	* Prints a link
	*/
	public String link( String style, String href, String text) throws IOException{
		// Always returns null, because the link is printed instead of returned.
		return privateLink(href, null, null, null, style, null, text, true);
	}	

	/**
	* Returns a mail link
	*/
	public String returnMailLink( String style, String href, String text) throws IOException{
		// href here is only the address; the mailto: prefix is added here.
		return privateLink("mailto:"+ href, null, null, null, style, null, text, false);
	}	
	
	/**
	* Private method writing a link
	*/
	private String privateLink( String href, String onClick, String onMouseOver, String onMouseOut, String style, String alt, String text, boolean printIt) throws IOException{
		StringBuffer sb = new StringBuffer("<a href=\"");
		
		// A null href falls back to the javascriptvoid constant, so the anchor always carries an
		// href attribute.
		if (href == null)
			sb.append(javascriptvoid);
		else
			sb.append(href);
		sb.append(quotemark);
		
		if (onClick != null){
			sb.append(" onClick=\"");
			sb.append(onClick);
			sb.append(quotemark);		
		}
		if (onMouseOver != null){
			sb.append(" onMouseOver=\"");
			sb.append(onMouseOver);
			sb.append(quotemark);		
		}
		if (onMouseOut != null){
			sb.append(" onMouseOut=\"");
			sb.append(onMouseOut);
			sb.append(quotemark);		
		}
		
		if (style != null){
			sb.append(classVariableStart);
			sb.append(style);
			sb.append(quotemark);		
		}
		if (alt != null){
			sb.append(" title=\"");
			sb.append(alt);
			sb.append(quotemark);
		}
		sb.append(endTag);
		// text is appended without a null check, so a null text becomes the characters "null", as
		// StringBuffer.append does.
		sb.append(text);
		sb.append(endA);
		// With printIt true the markup is written with a line break and null is returned; with it
		// false the string is returned and nothing is written.
		if (printIt){
			writeln(sb.toString());
			return null;
		}
		return sb.toString();
	}

	/**
	* Prints a br tag
	*/
	public void br() throws IOException{
		writeln(returnBr());
	}

	/**
	* Returns a br tag
	*/
	public String returnBr() throws IOException{
		return br; 
	}

	/**
	* Prints the start and end p tags with text. If the text string is null, then no text is printed.
	*/
	public void p( String style, String text) throws IOException{
		privateP(style, text, true, true);
	}
	
	/**
	* Returns the start and end p tags with text. If the text string is null, then no text is printed.
	*/
	public String returnP( String style, String text) throws IOException{
		return privateP(style, text, true, false);
	}
	
	/**
	* Private method to print the start and end p tags with text. If the text string is null, then no text is printed.
	*/
	private String privateP( String style, String text, boolean end, boolean printIt) throws IOException{
		StringBuffer sb = new StringBuffer("<p");
		if (style != null){
			sb.append(classVariableStart);
			sb.append(style);
			sb.append(quotemark);
		}
		sb.append(endTag);
		if (text != null)
			sb.append(text);
		
		// Both public callers pass end as true, so the closing p tag is always written.
		if (end)
			sb.append(endP);
		if (printIt){
			writeln(sb.toString());
			return null;
		}
		return sb.toString();
	}

	/**
	* Takes a vector, adds the elements in that vector and separates them with br tags.
	* Each element in the vector must be a String.
	*/
	public String returnBRSeparatedString(Vector vector){
		StringBuffer sb = new StringBuffer();
		// The separator goes only between elements: ["a","b"] gives "a<br>b", and an empty vector
		// gives "".
		for (int i = 0; i < vector.size(); i++){
			if (i > 0)
				sb.append(br);
			sb.append(vector.elementAt(i));	
		}
		return sb.toString();
	}

	/**
	* Returns a nbsp string
	*/
	public String returnNBSP(){
		return nbsp;
	}

	/**
	* Returns a <number> long string of nbsp Strings
	*/
	public String returnNBSP(int number){
		String answer = "";
		// Zero or a negative number returns ""; 3 returns three &nbsp; entities.
		for (int i = 0; i < number; i++){
			answer += returnNBSP();
		}
		return answer;
	}
	
	/**
	* Returns a span tagged text.
	* @param style The style for the span tag. If <code>null</code> the no style is applied
	* @param text The text value in the span tag.
	*/
	public String returnSpan(String style, String text) throws IOException{
		return privateSpan(style, text, true, false);
	}	

	/**
	* Private method to write span tagged text.
	*/
	private String privateSpan(String style, String text, boolean end, boolean printIt) throws IOException{
		StringBuffer sb = new StringBuffer("<SPAN");

		if (style != null){
			sb.append(classVariableStart);
			sb.append(style);
			sb.append(quotemark);		
		}
		sb.append(endTag);
		if (text != null)
			sb.append(text);
		
		// The only caller passes end as true, so the span is always closed.
		if (end)
			sb.append(endSpan);
		if (printIt){
			writeln(sb.toString());
			return null;
		}
		return sb.toString();
	}	

	/**
	* Prints the HR tag.
	* @param style The style for the HR tag. If <code>null</code> the no style is applied
	*/
	public void hr(String style) throws IOException{
		privateHr(style, true);
	}

	/**
	* Private method that writes a hr tag to the file.
	*/
	private String privateHr(String style, boolean printIt) throws IOException{
		StringBuffer sb = new StringBuffer("<HR");

		if (style != null){
			sb.append(classVariableStart);
			sb.append(style);
			sb.append(quotemark);		
		}
		sb.append(endTag);
		if (printIt){
			writeln(sb.toString());
			return null;
		}
		return sb.toString();
	}


	/**
	* Returns an img tag
	* @param style The style for the IMG tag. If <code>null</code> the no style is applied
	*/
	public String returnImg(String style, String fileName) throws IOException{
		return privateImg(fileName, null, null, null, 0, 0, null, style, false);
	}

	/**
	* Private method to return an img tag
	*/
	private String privateImg(String img, String name, String onMouseOver, String onMouseOut, int width, int height, String alt, String style, boolean printIt) throws IOException{
		StringBuffer sb = new StringBuffer("<IMG SRC=\"");

		// img is appended without a null check, so null becomes the characters "null".
		sb.append(img);
		sb.append(quotemark);
		if (name != null){
			sb.append(" name=\"");
			sb.append(name);
			sb.append(quotemark);
		}
		if (style != null){
			sb.append(classVariableStart);
			sb.append(style);
			sb.append(quotemark);		
		}
		if (onMouseOver != null){
			sb.append(" onMouseOver=\"");
			sb.append(onMouseOver);
			sb.append(quotemark);		
		}
		if (onMouseOut != null){
			sb.append(" onMouseOut=\"");
			sb.append(onMouseOut);
			sb.append(quotemark);		
		}
		if (alt != null){
			sb.append(" alt=\"");
			sb.append(alt);
			sb.append(quotemark);		
		}
		// Only positive sizes are written, and unquoted, so width 120 gives width=120.
		if (width > 0){
			sb.append(" width=");
			sb.append(width);
		}
		if (height > 0){
			sb.append(" height=");
			sb.append(height);
		}
		
		sb.append(endTag);
		
		if (printIt){
			writeln(sb.toString());
			return null;
		}
		return sb.toString();
	}
	

	/**
	* Prints inptut tag, e.g. one check box, text input, rest buttons and so on.
	* @param type The tupe: text, checkbox, radio rest button etc. If <code>null</code>, then tupe=\"text\" is assumed.
	* @param name The name.
	* @param value The <b>available</b> value for this part. This parameter is not the set value of this part. See <code>marked</code> parameter.
	* If <code>null</code>, then no value is given to the text tag, checkbox will react when clicked anyway.
	* @param size If this is a text field, then this represents the number of columns in the field. A zero here leaves out this parameter.
	* @param onChange script
	* @param onBlur script
	* @param onFocus script
	* @param marked The boolean value for whether this tag is marked or not. Those tags returning <code>true</code> will have either a red
	* dot or the checkbox selected or return text, depeding on the type.
	* @return The <code>String</code> input tag.
	*/
	public String returnInput(String type, String name, String value, int size, 
			String onChange, String onBlur, String onFocus, boolean marked){
		
		String inputString = "<INPUT type=\"";
		
		if (type == null)
			inputString += "text\" ";
		else
			inputString += type + "\" ";
		if (name != null){
			inputString += "name=\"" + name + "\" ";
		}

		if (value != null)
			inputString += "value=\"" + value + "\" ";
		
		// Only text inputs (type null or "text", any case) are written disabled when marked is
		// false. For checkbox and radio, marked instead decides CHECKED.
		if (!(marked) && ((type == null) || type.equalsIgnoreCase("text")))
			inputString += "disabled ";

		if ((marked) && (("checkbox".equalsIgnoreCase(type) || ("radio".equalsIgnoreCase(type)))))
			inputString += "CHECKED ";
	
		if (size > 0)
			inputString += "size=\"" + size + "\" ";
	
		// For button, checkbox, submit and radio the script is bound to onClick; every other type
		// keeps onChange.
		if (onChange != null)
			if ("button".equalsIgnoreCase(type) || "checkbox".equalsIgnoreCase(type) || "submit".equalsIgnoreCase(type) || ("radio").equalsIgnoreCase(type))
				inputString += "onClick=\"" + onChange + "\" ";
			else
				inputString += "onChange=\"" + onChange + "\" ";
		else{
			// Without a caller script, an unmarked text input gets resetOld(this) for both
			// onChange and onBlur.
			if (!marked)
				if ((type == null) || "text".equalsIgnoreCase(type))
					inputString += "onChange=\"resetOld(this)\" ";
		}
			
		if (onBlur != null)
			inputString += "onBlur=\"" + onBlur + "\" ";
		else{
			if (!marked)
				if ((type == null) || "text".equalsIgnoreCase(type))
					inputString += "onBlur=\"resetOld(this)\" ";
		}			
			
			
		if (onFocus != null)
			inputString += "onFocus=\"" + onFocus + "\" ";
		// Every attribute ends with a space. For example, type null, name "a", size 0, no scripts
		// and marked true give <INPUT type="text" name="a" >.
		return inputString + ">";
	}

}
