/*
 * Runs the plug-in that plugin.yml names through ConsoleServer, typing scripted lines on a
 * redirected standard input and checking the captured standard output. Each printed line has the
 * form "[receiver] text", so one string shows what each player got and in what order. Every test
 * starts its own server run, which clears the players online first.
 */
package me.bukkit.gamingstormnl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.Test;

//Drives Main through the console stand-in server and reads what each player received
class MainTest {
	
	//Start a server, type the lines into it and give back what it printed
	static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard input must be replaced before main starts, since main reads it until it ends;
		// the final line needs no trailing newline.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			// Returns once the input runs out, so all lines have been handled by then.
			ConsoleServer.main(new String[0]);
		} finally {
			// Restored even when the plug-in throws, so JUnit's own output is not swallowed by the
			// buffer.
			System.setOut(out);
		}
		return printed.toString();
	}
	
	@Test
	void pmsgShowsTheHelp() throws Exception {
		assertTrue(run("join Alex pmsg.usage", "Alex /pmsg").contains("[Alex] Private Messages\n[Alex] Running version 1.0.3\n"));
	}
	
	@Test
	void msgAndMessageDeliver() throws Exception {
		assertEquals("[Alex] To Steve: hi there\n[Steve] From Alex: hi there\n[Alex] To Steve: again\n[Steve] From Alex: again\n",
				run("join Alex pmsg.usage", "join Steve", "Alex /msg Steve hi there", "Alex /message Steve again"));
	}
	
	@Test
	void replyAndRGoToTheLastPlayerMessaged() throws Exception {
		// Only the end is checked, because the earlier message to Sam also prints; /reply and /r
		// must pick Steve, the later target.
		assertTrue(run("join Alex pmsg.usage pmsg.reply", "join Steve", "join Sam", "Alex /msg Sam hi", "Alex /msg Steve hi", "Alex /reply still there?", "Alex /r yes")
				.endsWith("[Steve] From Alex: hi\n[Alex] To Steve: still there?\n[Steve] From Alex: still there?\n[Alex] To Steve: yes\n[Steve] From Alex: yes\n"));
	}
	
	@Test
	void permissionsAreChecked() throws Exception {
		// Steve lacks pmsg.usage, giving three refusals; Alex lacks pmsg.reply, giving two.
		assertEquals("[Steve] You dont have enough permissions\n".repeat(3) + "[Alex] To Steve: hi\n[Steve] From Alex: hi\n" + "[Alex] You dont have enough permissions\n".repeat(2),
				run("join Alex pmsg.usage", "join Steve pmsg.reply", "Steve /pmsg", "Steve /msg Alex hi", "Steve /message Alex hi", "Alex /msg Steve hi", "Alex /reply hi", "Alex /r hi"));
	}
	
	@Test
	void msgNeedsANameAndAMessage() throws Exception {
		assertEquals("[Alex] Usage: /msg <Name> <Message>\n".repeat(2), run("join Alex pmsg.usage", "join Steve", "Alex /msg", "Alex /message Steve"));
	}
	
	@Test
	void offlineTargetKeepsTheReplyTarget() throws Exception {
		// A failed send to Nobody must leave Steve as the reply target.
		assertTrue(run("join Alex pmsg.usage pmsg.reply", "join Steve", "Alex /msg Steve hi", "Alex /msg Nobody hi", "Alex /r back")
				.endsWith("[Alex] Message cannot be delivered! Target not online\n[Alex] To Steve: back\n[Steve] From Alex: back\n"));
	}
	
	@Test
	void replyNeedsAConversationAndTheReceiverCanReplyBack() throws Exception {
		assertEquals("[Alex] You dont have any conversation running.\n[Alex] To Steve: hi\n[Steve] From Alex: hi\n[Steve] To Alex: back\n[Alex] From Steve: back\n",
				run("join Alex pmsg.usage pmsg.reply", "join Steve pmsg.reply", "Alex /reply hi", "Alex /msg Steve hi", "Steve /r back"));
	}
	
	@Test
	void consoleGetsNothingBack() throws Exception {
		// The console has no permissions, yet the test expects it to receive no text at all.
		assertEquals("", run("join Alex pmsg.usage pmsg.reply", "/pmsg", "/msg Alex hello", "/reply hi"));
	}
}
