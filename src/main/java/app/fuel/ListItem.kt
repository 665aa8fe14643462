package app.fuel

/** One row of the form's suggestion list: a place, a vehicle or a fuel. */
sealed class ListItem {
    abstract val title: String
    abstract val subtitle: String
}
