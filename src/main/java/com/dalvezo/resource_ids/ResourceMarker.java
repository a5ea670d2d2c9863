package com.dalvezo.resource_ids;

// Empty marker class.
public final class ResourceMarker {
}
