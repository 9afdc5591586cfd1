package com.dalrerel.ble.command;

/**
 * do nothing,only write command.
 */
public final class SimpleCommand extends BaseCommand {
}
