package selection

/** An adapter whose rows show the selection of its view model while in edit mode. */
interface SelectionCallback
