/*
 * Reports which content types it can parse and makes a parser for each of them.
 */
package app.core;

/**
 * Makes subtitle parsers for the content types it supports.
 */
public interface SubtitleFactory {

    boolean supports(ContentType contentType);

    Reader createParser(ContentType contentType);
}
