package res;

/**
 * Ids of the auto-payment screens: the number header, the list destination, its actions and the
 * item menu entries.
 */
public final class MyNumberViewId {
    public static int myNumber = R.id.myNumber;
    public static int velviRenList = R.id.velvirenFragment;
    public static int addAction = R.id.action_velvirenFragment_to_autopaymentBuilderFragment;
    public static int editLimitAction = R.id.action_velvirenFragment_to_autopaymentByLimitEditFragment;
    public static int editLimitItem = R.id.editLimitItem;
    public static int deleteItem = R.id.deleteItem;
}
