/*
 * Turns a bracketed list of quoted key-value objects into ExpressEntry pairs in four passes that
 * parse runs in order. The passes cut the text at the bracket, split it at braces and commas and
 * rejoin values cut at a comma, keep the quoted value of two pieces in every three, then pair
 * those values into entries. Counters and arrays live in public fields that keep their values
 * between calls.
 */
package com.dalvezo.express;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ExpressParser {
	
	public int tokenIndex = 0;
	public int tokenCount = 0;
	public int valueCount = 0;
	public int phase = 1;
	public int lastMerged = 0;
	public int valueIndex = 0;
	public int keyIndex = 0;
	public boolean expectKey;
	
	public String tokens[] = null;
	public String values[] = null;
	public String keys[] = null;
	
	List results = new ArrayList();
	
	/**
	 * Each pass takes the previous one's output. Any exception, such as an index out of range on
	 * malformed text, ends the run and returns results as it stands.
	 */
	public List parse(String expressContent)
	{
		try {
		tokens = this.splitBrackets(expressContent);
		tokens = this.mergeTokens(tokens);
		tokens = this.extractValues(tokens);
		results = this.buildEntries(tokens);
		}
		catch (Exception e)
		{}
		return results;
	}
	
	/**
	 * Splits the text after the first bracket at every brace and comma character, so a comma
	 * inside a value also cuts it: "b":"x,y" becomes "b":"x and y", which are joined again below.
	 */
	public String[] mergeTokens(String tokens[])
	{
		StringTokenizer st = new StringTokenizer(tokens[1], "},{");
		tokenCount = st.countTokens();
		String []parts = new String[tokenCount];
		
		tokenCount = 0;
		while (st.hasMoreElements())
		{
			parts[tokenCount] = st.nextToken();
			// A piece that does not start with a quote is a tail cut off at a comma. It is
			// appended with a comma to the piece before, or to the one two back when the piece
			// before was already merged and blanked, and is then blanked itself.
			if (parts[tokenCount].indexOf("\"", 0) != 0)
			{
				if (tokenCount - lastMerged == 1)
				{
					parts[tokenCount - 2] = parts[tokenCount - 2] + "," + parts[tokenCount];
					parts[tokenCount] = "";
					lastMerged ++;
				}
				else
				{
					parts[tokenCount - 1] = parts[tokenCount - 1] + "," + parts[tokenCount];
					parts[tokenCount] = "";
					lastMerged = tokenCount;
				}
				if ((tokenCount - lastMerged) == 2)
				{
					parts[tokenCount - 3] = parts[tokenCount - 3] + "," + parts[tokenCount];
					parts[tokenCount] = "";
				}
			}
			tokenCount++;
		}
		
		List list = new ArrayList();
		for (String token: parts) {
			if (token != null && token.length() != 0)
				list.add(token);
		}
		parts = (String[])list.toArray(new String[0]);
		
		return parts;
	}
	
	/**
	 * Cuts at backslash and open-bracket characters into a two-slot array, so a third piece
	 * throws.
	 */
	public String[] splitBrackets(String expressContent)
	{
		StringTokenizer st = new StringTokenizer(expressContent, "\\[");
		String [] tokens = new String[2];
        while(st.hasMoreElements()){	
        	tokens[tokenIndex] = st.nextToken();	
        	tokenIndex++;
        }
		
		return tokens;
	}
	
	public String[] extractValues(String tokens[])
	{
		// The length is rounded down to a multiple of 3, e.g. 7 becomes 6. In each group of three,
		// the first two tokens keep field 3 of a split on quotes, e.g. "time":"x" gives ["",
		// "time", ":", "x", ""], so "x" is kept, and "" gives "". The third token is dropped.
		valueCount = tokens.length / 3 * 3;
		
		String parts[] = new String[valueCount];
		for (int i = 0; i < valueCount - 1; i++)
		{
			if (phase <= 2)
			{
				parts[i] = tokens[i].split("\"", -1)[3];
				phase++;
			}
			else
			{
				phase = 1;
				parts[i] = null;
			}
		}
		
		List list = new ArrayList();
		for (String token: parts) {
			if (token != null)
				list.add(token);
		}
		parts = (String[])list.toArray(new String[0]);
		
		return parts;
	}
	
	/**
	 * Alternates items into keys and values, so [a, b, c, d] gives entries (a, b) and (c, d). An
	 * odd count overruns the key array before any entry is added.
	 */
	public List buildEntries(String items[])
	{
		int keyCount = 0;
		values = new String[items.length / 2];
		keys = new String[items.length / 2];
		expectKey = true;
		
		for (int i = 0; i < items.length; i++)
		{
			if (expectKey)
			{
				keys[keyIndex] = items[i];
				keyIndex ++;
				expectKey = false;
			}
			else
			{
				values[valueIndex] = items[i];
				valueIndex ++;
				expectKey = true;
			}
		}
		
		while (keyCount < keys.length)
		{
			ExpressEntry entry = new ExpressEntry();
			entry.setValue(values[keyCount]);
			entry.setKey(keys[keyCount]);
			results.add(entry);
			keyCount++;
		}
		
		return results;
	}
}
