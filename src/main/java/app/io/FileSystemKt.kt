/*
 * Extension helpers on k_2: one collects a path and its successive t() results until L holds, then
 * calls F on them, and the others test for or require a non-null j0 result.
 */
package app.io

import java.io.FileNotFoundException
import java.io.IOException
import okio.T_2
import okio.j
import okio.k_2

internal fun k_2.createDirectories(dir: T_2, mustCreate: Boolean) {
    val directories = ArrayDeque<T_2>()
    var canonicalDir: T_2? = dir

    // Each path goes to the front of the deque, so the loop below calls F on the path nearest the
    // stopping point first and on dir last.
    while (canonicalDir != null && !L(canonicalDir)) {
        directories.addFirst(canonicalDir)
        canonicalDir = canonicalDir.t()
    }

    // When dir already satisfies L, nothing is collected, and with mustCreate that empty deque
    // raises the error.
    if (mustCreate && directories.isEmpty()) {
        throw IOException("$dir already exists.")
    }

    for (directory in directories) {
        F(directory)
    }
}

internal fun k_2.exists(path: T_2) = j0(path) != null

internal fun k_2.metadataOrThrow(path: T_2): j {
    return j0(path) ?: throw FileNotFoundException("no such file: $path")
}
