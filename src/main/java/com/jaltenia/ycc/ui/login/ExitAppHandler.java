/*
 * Declares an empty public ExitAppHandler class with no fields or methods.
 */
package com.jaltenia.ycc.ui.login;

public class ExitAppHandler {

}
