/*
 * A bindable program that runs through execute, or through executeUpdateDelete, which returns an
 * int.
 */
package app.sqlite2;

public interface SupportStatement extends SupportProgram {
	void execute();

	int executeUpdateDelete();
}
