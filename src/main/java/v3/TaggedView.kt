package v3

/**
 * A view that names itself by its tag.
 */
interface TaggedView {
    val tagString: String
}
