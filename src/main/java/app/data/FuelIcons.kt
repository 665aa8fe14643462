package app.data

import app.fuel.FuelModel
import hashing.NameHasher

/** A fuel's logo: the stored one, else the one its name gives. */
fun fuelIconRes(fuel: FuelModel): Int = fuel.iconResId ?: NameHasher.iconRes(fuel.name)
