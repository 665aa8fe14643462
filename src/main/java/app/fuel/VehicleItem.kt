/*
 * Adapts a VehicleModel to a list row showing its name, its type and its fuel efficiency in km/L.
 */
package app.fuel

import app.util.ComposeHelpers

data class VehicleItem(val vehicle: VehicleModel) : ListItem() {
    override val title: String get() = vehicle.name
    override val subtitle: String get() = "${vehicle.type} · ${ComposeHelpers.formatEfficiency(vehicle.fuelEfficiency)} km/L"
}
