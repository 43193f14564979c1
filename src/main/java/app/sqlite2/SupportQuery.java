/*
 * Supplies SQL text with its argument count and binds those arguments onto a SupportProgram.
 */
package app.sqlite2;

public interface SupportQuery {
	void bind(SupportProgram program);

	int getArgCount();

	String getSql();
}
