package com.evrabex.resource;


/** The chat expressions, written into a line as text. */
public class ChatExpression {

    public static final String[] EXPRESSIONS = { ":)", ":D", ";)", ":P", ":(", ":O", "^_^", "T_T", "XD", "o/" };

    public static String getExpStr(int index) { return EXPRESSIONS[index]; }

}
